/*
 * Holds nullable strings that Gson fills from JSON; the fields are var, so callers can change them
 * after parsing.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Only crear differs from its JSON key, which is "create".
 */
data class CreatePerfil (
    @SerializedName(value = "next")
    var next: String? = null,
    @SerializedName(value = "privateProfile")
    var privateProfile: String? = null,
    @SerializedName(value = "createProfilePin")
    var createProfilePin: String? = null,
    @SerializedName(value = "chooseChannels")
    var chooseChannels: String? = null,
    @SerializedName(value = "allChannels")
    var allChannels: String? = null,
    @SerializedName(value = "create" )
    var crear : String? = null
)
