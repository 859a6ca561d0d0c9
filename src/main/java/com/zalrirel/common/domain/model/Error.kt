/*
 * Carries a message and two flags; only error can be reassigned after construction.
 */
package com.zalrirel.common.domain.model

data class Error(
    val message: String = "",
    var error: Boolean = false,
    val fatalError: Boolean = false
)
