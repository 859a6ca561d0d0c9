/*
 * Snapshot of a per-channel EPG load: loading flag, response and error text.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.data.remote.dto.EpgByChannelResponse

data class EpgByChannelState(
    val error: String = "",
    var epgByChannelResponse: EpgByChannelResponse = EpgByChannelResponse(),
    val isLoading: Boolean = false
)
