/*
 * Holds the reply to setting a managed channel: error flags and a message.
 */
package com.zalrirel.common.data.remote.dto

data class SetManageChannelResponse(
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
