package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Model for menu elements, with optional nested sub-items
 */
data class Menu(
    @SerializedName("id") var id: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("img") var img: String? = null,
    @SerializedName("func") var func: String? = null,
    @SerializedName("subitems") var subitems: List<Menu>? = null,
)
