/*
 * Jumps the lazy list to the item at the index held in the selected-channel state, without
 * animation.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

internal suspend fun scrollToSelectedChannel(
    listState: LazyListState,
    selectedChannelIndex: State<Int>,
) {
    listState.scrollToItem(selectedChannelIndex.value)
}
