/*
 * Immutable UI state for a channel-order request: loading flag, server response and error text,
 * all starting idle.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.ChannelOrderResponse

data class ChannelOrderState (
    val isLoading: Boolean= false,
    val channelOrderResponse: ChannelOrderResponse = ChannelOrderResponse(),
    val error:String =""
)
