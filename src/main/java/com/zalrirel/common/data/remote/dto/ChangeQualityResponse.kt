/*
 * Reply to a quality change. The JSON error key lands in errorString, which is typed Any so a
 * value of any type fits.
 */
package com.zalrirel.common.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ChangeQualityResponse(
    @SerializedName("error")
    var errorString: Any = "",
    @SerializedName("fatalError")
    var fatalError: Boolean = false,

    @SerializedName("message")
    var message: String = ""
)
