/*
 * A label/value pair that Gson maps from JSON keys "label" and "value"; both may be null.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class Qualities(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("value")
    var value: String? = null
)
