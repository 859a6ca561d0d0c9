/*
 * Gson maps the payload's "data" array onto vod; because every field has a default, missing ones
 * keep those defaults.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.VodSection
import com.google.gson.annotations.SerializedName

data class VodResponse(
	var error: Boolean = false,
	val message: String = "",
	val fatalError: Boolean = false,
	@SerializedName("data")val vod:List<VodSection> = emptyList()
)
