/*
 * Holds the error flags and the message of the CheckCpPin reply.
 */
package com.zalrirel.common.data.remote.dto

data class CheckCpPinResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false
)
