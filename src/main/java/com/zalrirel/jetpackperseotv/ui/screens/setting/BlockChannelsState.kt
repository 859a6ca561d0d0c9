/*
 * Immutable state for a block-channels request, defaulting to not loading with a default-built
 * response.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.BlockChannelResponse

data class BlockChannelsState(
    val isLoading:Boolean = false,
    val blockChannelsState: BlockChannelResponse = BlockChannelResponse(),
    val error:String=""
)
