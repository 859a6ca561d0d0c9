/*
 * Wraps the Gson-parsed value under the JSON key "Android".
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class Devices(
    @SerializedName("Android")
    var Android: Android = Android()
)
