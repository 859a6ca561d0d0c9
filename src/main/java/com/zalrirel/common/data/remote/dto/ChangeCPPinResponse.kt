/*
 * Result whose error and fatalError default to false and message to empty; error is mutable.
 */
package com.zalrirel.common.data.remote.dto

data class ChangeCPPinResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false
)
