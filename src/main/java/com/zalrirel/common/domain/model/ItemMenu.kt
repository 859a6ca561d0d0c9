/*
 * Holds one menu entry read from JSON by Gson, with each property bound to its JSON key through
 * SerializedName rather than its Kotlin name.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every argument is required. The JSON key flag feeds show, and
 * package feeds package_ because package is a Kotlin keyword.
 */
data class ItemMenu(

    @SerializedName("texto")
    val texto: String,

    @SerializedName("img")
    val img: String,

    @SerializedName("func")
    val func: String,

    @SerializedName("package")
    val package_: String,

    @SerializedName("activity")
    val activity: String,

    @SerializedName("request")
    val request: String,

    @SerializedName("id")
    val ID: String,

    @SerializedName("section")
    val section: String,

    @SerializedName("provider")
    val provider: String,

    @SerializedName("flag")
    val show: Boolean,
)
