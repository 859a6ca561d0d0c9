/*
 * Holds one cast member; every field has a default, so any subset can be given.
 */
package com.zalrirel.common.domain.model

data class Actor(
	val name: String = "",
	val gender: Int = 0,
	val image: String = "",
	val popularity: Int = 0,
	val character: String = "",
)
