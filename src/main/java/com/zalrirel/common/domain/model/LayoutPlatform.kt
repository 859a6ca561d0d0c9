/*
 * Carries a background color as a string, empty unless one is given.
 */
package com.zalrirel.common.domain.model

data class LayoutPlatform(
    val backgroundColor: String = ""
)
