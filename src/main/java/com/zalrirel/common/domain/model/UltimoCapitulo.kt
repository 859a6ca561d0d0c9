/*
 * Pairs a nullable id with a nullable time, which default to an empty string and zero rather than
 * null.
 */
package com.zalrirel.common.domain.model

data class UltimoCapitulo(
    val id: String? = "",
    val time: Int? = 0
)
