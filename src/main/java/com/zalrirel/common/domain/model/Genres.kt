/*
 * Pairs a genre label with its value and optional image.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * img stays null when the key is absent.
 */
data class Genres (

	@SerializedName("label") var label : String = "",
	@SerializedName("value") var value : String = "",
	@SerializedName("img") var img : String? = null
){
}
