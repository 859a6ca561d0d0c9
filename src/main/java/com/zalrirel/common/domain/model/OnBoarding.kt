/*
 * Mutable Gson model of onboarding steps plus a nullable start value, empty and null by default.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class OnBoarding(
    @SerializedName("steps")
    var steps: ArrayList<Steps> = arrayListOf(),
    @SerializedName("start")
    var start: String? = null
)
