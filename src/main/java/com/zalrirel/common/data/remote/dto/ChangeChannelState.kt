/*
 * Bundles a loading flag, the last channel-change response and an error text.
 */
package com.zalrirel.common.data.remote.dto

data class ChangeChannelState(
    val isLoading: Boolean = false,
    val changeChannelResponse: ChangeChannelResponse = ChangeChannelResponse(),
    val error: String = ""
)
