/*
 * Pairs a url with an isFavorito flag, defaulting to empty and false.
 */
package com.zalrirel.common.domain.model

data class Channel(
    val isFavorito: Boolean = false,
    val url: String = "",
)
