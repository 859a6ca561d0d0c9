/*
 * Result flags that default to false with an empty message; error alone is reassignable.
 */
package com.zalrirel.common.data.remote.dto

data class BlockAllChannelsResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false
)
