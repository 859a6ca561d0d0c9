/*
 * Snapshot of a manage-channels request: loading flag, response (default instance until replaced),
 * error text.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.SetManageChannelResponse

data class SetManageChannelsState(
    val isLoading: Boolean = false,
    val setManageChannelResponse : SetManageChannelResponse = SetManageChannelResponse(),
    val error: String = ""
)
