/*
 * Snapshot of a channel-list load; every field has a default, so no arguments are needed.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.data.remote.dto.ChannelListResponse

data class ChannelListState(
    val isLoading: Boolean = false,
    val channelListResponse: ChannelListResponse = ChannelListResponse(),
    val error: String = ""
)
