/*
 * Carries a close-session reply: a message, plus error and fatalError flags.
 */
package com.zalrirel.common.data.remote.dto

data class CloseSessionResponse(
    val message: String = "",
    var error: Boolean = false,
    val fatalError: Boolean = false
)
