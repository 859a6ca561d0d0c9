/*
 * Holds a reply whose JSON "data" object maps to a VodSection, with error, fatalError and message.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.VodSection
import com.google.gson.annotations.SerializedName

data class GenreResponse(
    var error: Boolean = false,
    val message:String = "",
    val fatalError: Boolean = false,
    @SerializedName("data") val vod: VodSection = VodSection()
)
