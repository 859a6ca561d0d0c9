package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Texts of the language file's notices shown in a toast.
 */
data class Modal(
    @SerializedName("animeChannelLock") var animeChannelLock: String? = null,
    @SerializedName("adultChannelLock") var adultChannelLock: String? = null,
)
