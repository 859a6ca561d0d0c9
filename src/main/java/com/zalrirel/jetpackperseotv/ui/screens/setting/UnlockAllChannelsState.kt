/*
 * Immutable snapshot pairing a loading flag with an UnlockAllChannelsResponse and error text;
 * updates need copy().
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.UnlockAllChannelsResponse

data class UnlockAllChannelsState(
    val isLoading: Boolean = false,
    val unlockAllChannelsState: UnlockAllChannelsResponse = UnlockAllChannelsResponse(),
    val error: String = ""
)
