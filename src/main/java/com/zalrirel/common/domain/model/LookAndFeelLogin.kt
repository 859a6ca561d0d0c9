/*
 * Holds login-screen branding strings and a nested color set, which Gson fills from the JSON keys
 * below.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, a no-argument constructor exists, so absent JSON keys keep these
 * empty values.
 */
data class LookAndFeelLogin(
    @SerializedName("logo")
    val platformLogo: String = "",
    @SerializedName("icon")
    val platformIcon: String = "",
    @SerializedName("colorPlatform")
    val colorPlatform: String = "",
    @SerializedName("colors")
    val colors: ColorsPlatform = ColorsPlatform(),
    @SerializedName("color")
    val color: String = "",
    @SerializedName("textColorPlatform")
    val textColor: String = ""
)
