/*
 * Gson model pairing a string id with an integer lastConnection.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class Android(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("lastConnection")
    var lastConnection: Int = 0
)
