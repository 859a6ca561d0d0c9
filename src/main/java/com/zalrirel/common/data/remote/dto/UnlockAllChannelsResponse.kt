/*
 * Holds the unlock-all-channels reply: error flags and a message, with no payload.
 */
package com.zalrirel.common.data.remote.dto

data class UnlockAllChannelsResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false,
)
