/*
 * Holds the VOD update reply: error flags and a message, with no data.
 */
package com.zalrirel.common.data.remote.dto

data class UpdateVodResponse(
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
