/*
 * Selects a channel in the EPG. It stores the index in shared Compose state and the view model,
 * then moves the pager and the list to that index before calling scrollToIndex(true).
 * EpgChannelSwitch repeats the scrolling steps for callers already inside a coroutine.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.zalrirel.common.domain.model.EpgModel
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EpgSelectChannelAction(
    private val index: Int,
    private val epgViewModel: EpgViewModel,
    private val epg: EpgModel,
    private val coroutineScope: CoroutineScope,
    private val savedIndexState: MutableState<Int>,
    private val pagerState: PagerState,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        savedIndexState.value = index
        epgViewModel.saveChannel(epg)
        epgViewModel.saveCurrentChannelIndex(index)

        // The scroll runs in a launched coroutine because both scroll calls suspend, so invoke
        // returns before scrolling ends.
        coroutineScope.launch {
            // Scroll to the selected channel
            pagerState.animateScrollToPage(index)
            // Runs only after the pager animation finishes, and jumps the list without animating.
            listState.scrollToItem(index)

            // Indicate scrolling is complete
            epgViewModel.scrollToIndex(true)
        }
    }
}

/**
 * Same steps as the coroutine above, for callers that are already in a coroutine.
 */
suspend fun EpgChannelSwitch(
    pagerState: PagerState,
    index: Int,
    listState: LazyListState,
    epgViewModel: EpgViewModel
) {
    pagerState.animateScrollToPage(index)
    listState.scrollToItem(index)
    epgViewModel.scrollToIndex(true)
}
