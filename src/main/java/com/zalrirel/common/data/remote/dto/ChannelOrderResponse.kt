/*
 * Carries the error flags and the message returned for a channel ordering.
 */
package com.zalrirel.common.data.remote.dto

data class ChannelOrderResponse(
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
