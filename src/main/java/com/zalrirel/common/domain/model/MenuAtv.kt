package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Model for a MenuAtv entry
 */
data class MenuAtv(
    @SerializedName("Label") val label: String = "",
    @SerializedName("Icon") val icon: String = "",
    @SerializedName("Action") val action: Action? = null,
    @SerializedName("Visible") val visible: Boolean = true
)
