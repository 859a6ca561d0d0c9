/*
 * Screen state for loading the managed channel list: a loading flag, the response and an error,
 * empty by default.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.GetManageChannelsResponse

data class ManageChannelListState(
    val isLoading: Boolean = false,
    val getManageChannelsResponse: GetManageChannelsResponse = GetManageChannelsResponse(),
    val error: String = ""
)
