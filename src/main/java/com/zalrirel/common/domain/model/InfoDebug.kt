/*
 * Maps debug state by Gson names: ping, report and bandwidth values with integer dates, show and
 * launch flags, a history list, a shutdown flag and sleep time.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor.
 */
data class InfoDebug(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("ping")
    var ping: String = "",
    @SerializedName("report")
    var report: String = "",
    @SerializedName("datePing")
    var datePing: Int = 0,
    @SerializedName("dateReport")
    var dateReport: Int = 0,
    @SerializedName("bandWidth")
    var bandWidth: String = "",
    @SerializedName("dateBandWidth")
    var dateBandWidth: Int = 0,
    @SerializedName("showDebug")
    var showDebug: Boolean = false,
    @SerializedName("launchDebug")
    var launchDebug: Boolean = false,
    @SerializedName("debugHistory")
    var debugHistory: ArrayList<String> = arrayListOf(),
    @SerializedName("shutdown")
    var shutdown: Boolean = false,
    @SerializedName("sleepTime")
    var sleepTime: Int = 0,
)
