/*
 * Groups three lists of strings, read from JSON keys morning, afternoon and night.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Each default builds a new empty list per instance.
 */
data class SayHi(
    @SerializedName("morning")
    var morning: ArrayList<String> = arrayListOf(),
    @SerializedName("afternoon")
    var afternoon: ArrayList<String> = arrayListOf(),
    @SerializedName("night")
    var night: ArrayList<String> = arrayListOf(),
)
