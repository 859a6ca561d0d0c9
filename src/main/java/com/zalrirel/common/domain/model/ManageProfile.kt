package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Model for manage profile elements
 */
data class ManageProfile(
    @SerializedName("title1") var title1: String? = null,
    @SerializedName("subtitle1") var subtitle1: String? = null,
    @SerializedName("upperTitle1") var upperTitle1: String? = null,
    @SerializedName("profileName") var profileName: String? = null,
    @SerializedName("isPrivateProfile") var isPrivateProfile: String? = null,
    @SerializedName("pinCode") var pinCode: String? = null,
    @SerializedName("pinCodeHelper") var pinCodeHelper: String? = null,
    @SerializedName("changeAvatar") var changeAvatar: String? = null,
    @SerializedName("title2") var title2: String? = null,
    @SerializedName("subtitle2") var subtitle2: String? = null,
    @SerializedName("upperTitle2") var upperTitle2: String? = null,
    @SerializedName("selectAll") var selectAll: String? = null,
    @SerializedName("title3") var title3: String? = null,
    @SerializedName("subtitle3") var subtitle3: String? = null,
    @SerializedName("upperTitle3") var upperTitle3: String? = null,
)
