/*
 * Gson-mapped holder of nine optional strings, one per debug key such as memory, ping or makeZIP.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON stays null, and callers must
 * null-check each one.
 */
data class Debug(
    @SerializedName("memory")
    var memory: String? = null,
    @SerializedName("processManage")
    var processManage: String? = null,
    @SerializedName("networkState")
    var networkState: String? = null,
    @SerializedName("backgroundProcess")
    var backgroundProcess: String? = null,
    @SerializedName("ping")
    var ping: String? = null,
    @SerializedName("pingRoute")
    var pingRoute: String? = null,
    @SerializedName("bandwidthTest")
    var bandwidthTest: String? = null,
    @SerializedName("makeZIP")
    var makeZIP: String? = null,
    @SerializedName("sendDebug")
    var sendDebug: String? = null
)
