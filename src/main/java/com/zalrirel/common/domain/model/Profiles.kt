package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * class to select Profile
 * @param [selectProfile] Selected profile.
 */

data class Profiles(
    @SerializedName("selectProfile") var selectProfile: String? = null
)
