/*
 * Wraps a single text value, empty by default.
 */
package com.zalrirel.common.domain.model

data class Rating (
    val text: String = ""
)
