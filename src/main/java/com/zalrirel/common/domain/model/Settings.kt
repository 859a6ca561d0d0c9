package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Texts of the settings screens in the language file.
 */
data class Settings(
    @SerializedName("addRemoveChannels") var addRemoveChannels: String? = null,
    @SerializedName("changePass") var changePass: String? = null,
    @SerializedName("changePassword") var changePassword: String? = null,
    @SerializedName("channelOrder") var channelOrder: String? = null,
    @SerializedName("channelPin") var channelPin: String? = null,
    @SerializedName("closeSession") var closeSession: String? = null,
    @SerializedName("currentPassword") var currentPassword: String? = null,
    @SerializedName("delete") var delete: String? = null,
    @SerializedName("deleteProfile") var deleteProfile: String? = null,
    @SerializedName("editProfile") var editProfile: String? = null,
    @SerializedName("errorChangePassword") var errorChangePassword: String? = null,
    @SerializedName("help") var help: String? = null,
    @SerializedName("languageAdvice") var languageAdvice: String? = null,
    @SerializedName("lockChannels") var lockChannels: String? = null,
    @SerializedName("manageChannels") var manageChannels: String? = null,
    @SerializedName("notSamePin") var notSamePin: String? = null,
    @SerializedName("profileName") var profileName: String? = null,
    @SerializedName("search") var search: String? = null,
    @SerializedName("selectAvatar") var selectAvatar: String? = null,
    @SerializedName("settingsSection") var settingsSection: String? = null,
    @SerializedName("suport") var suport: String? = null,
    @SerializedName("unlockPin") var unlockPin: String? = null,
    @SerializedName("viewBlockChannels") var viewBlockChannels: String? = null,
    @SerializedName("viewChannelsToAdd") var viewChannelsToAdd: String? = null,
    @SerializedName("viewallChannels") var viewallChannels: String? = null,
    @SerializedName("viewavariableChannel") var viewavariableChannel: String? = null,
)
