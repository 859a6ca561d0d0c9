/*
 * Pairs a label with a value, both Gson-mapped and empty by default.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class Languages(
    @SerializedName("label")
    var label: String = "",

    @SerializedName("value")
    var value: String = ""
)
