/*
 * Suspends while animating the EPG list to the current program's index, and does nothing when
 * findCurrentProgram returns -1.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.lazy.LazyListState

import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal suspend fun scrollToCurrentProgram(
    liveViewModel: LiveViewModel,
    epgLazyRowState: LazyListState
) {
    if (liveViewModel.findCurrentProgram() != -1) {
        epgLazyRowState.animateScrollToItem(liveViewModel.findCurrentProgram())
    }
}
