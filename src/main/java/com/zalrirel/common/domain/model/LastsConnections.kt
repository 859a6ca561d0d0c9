/*
 * Holds one connection's ip, idDev and time from same-named JSON keys, with empty strings and zero
 * as defaults.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class LastsConnections(
    @SerializedName("ip")
    var ip: String = "",

    @SerializedName("idDev")
    var idDev: String = "",

    @SerializedName("time")
    var time: Int = 0,
)
