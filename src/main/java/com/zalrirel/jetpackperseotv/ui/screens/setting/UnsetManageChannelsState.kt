/*
 * Immutable loading flag, UnsetManageChannelResponse and error text; every property has a default,
 * so UnsetManageChannelsState() needs no arguments.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.UnsetManageChannelResponse

data class UnsetManageChannelsState (
    val isLoading : Boolean = false,
    val unsetManageChannelResponse: UnsetManageChannelResponse = UnsetManageChannelResponse(),
    val error: String = ""
)
