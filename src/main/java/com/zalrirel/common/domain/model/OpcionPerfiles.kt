/*
 * Holds one profile option as read from JSON through Gson, with each SerializedName key matching
 * its property name.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any key
 * missing from the JSON keeps its default here.
 */
data class OpcionPerfiles(
    @SerializedName("icon")
    var icon: String = "",

    @SerializedName("title")
    var title: String = "",

    @SerializedName("subtitle")
    var subtitle: String = "",

    @SerializedName("function")
    var function: String = "",

    @SerializedName("request")
    var request: String = "",

    @SerializedName("selected")
    var selected: Boolean = false,

    @SerializedName("private")
    var `private`: Boolean = false,

    @SerializedName("active")
    var active: Boolean = false,

    @SerializedName("device")
    var device: String  = "",

    @SerializedName("lastLogin")
    var lastLogin: Int  = 0,
)
