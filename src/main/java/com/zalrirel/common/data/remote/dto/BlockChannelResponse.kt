/*
 * Defaults to no error, no fatal error and an empty message; only error is var.
 */
package com.zalrirel.common.data.remote.dto

data class BlockChannelResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false
)
