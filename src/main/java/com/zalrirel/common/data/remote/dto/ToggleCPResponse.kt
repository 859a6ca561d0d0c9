/*
 * Holds a toggle reply with error flags and a message but no payload.
 */
package com.zalrirel.common.data.remote.dto

data class ToggleCPResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false
)
