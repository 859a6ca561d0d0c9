/*
 * Holds the reply to unsetting a managed channel: error flags and a message.
 */
package com.zalrirel.common.data.remote.dto

data class UnsetManageChannelResponse(
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
