/*
 * Holds a header background colour string and opacity, defaulting to empty and zero.
 */
package com.zalrirel.common.domain.model

data class Header(
    val backgroundColor: String = "",
    val opacity: Int = 0
)
