/*
 * Immutable state for a block-all-channels request, defaulting to not loading with a default-built
 * response.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.BlockAllChannelsResponse

data class BlockAllChannelsState(
    val isLoading:Boolean = false,
    val blockAllChannelsState: BlockAllChannelsResponse = BlockAllChannelsResponse(),
    val error:String=""
)
