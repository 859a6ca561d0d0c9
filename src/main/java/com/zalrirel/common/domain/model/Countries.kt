/*
 * Label and value pair parsed by Gson; a missing key leaves its field null.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class Countries (
    @SerializedName(value = "label")
    var label : String? = null,
    @SerializedName(value = "value")
    var value : Int? = null
)
