/*
 * Holds three color strings parsed by Gson; primaryColor is read from the JSON key "textColor".
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class ColorsPlatform (
    val backgroundColor : String = "",
    @SerializedName(value = "textColor")
    val primaryColor : String = "",
    val textColorPlatform : String = "",
)
