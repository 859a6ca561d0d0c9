/*
 * Holds a Gson-parsed reply whose JSON "data" object becomes extendedInfo, alongside error,
 * fatalError and message status.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.ExtendedInfo
import com.google.gson.annotations.SerializedName

data class ExtendedInfoResponse (
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false,
    @SerializedName("data") val extendedInfo: ExtendedInfo = ExtendedInfo()
) {
}
