/*
 * Composes one channel-list row from an index. It looks up the Canal, marks the row selected when
 * the index equals the shared selected-index State, and builds a 300dp-wide row whose click runs a
 * ChannelSelectedAction bound to that index and channel. ChannelListBuilder creates one instance
 * per list build and calls invoke for each position.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

internal class ChannelItemContent(
    private val items: List<Canal>,
    private val listState: LazyListState,
    private val liveViewModel: LiveViewModel,
    private val isTablet: Boolean,
    private val selectedChannelIndex: State<Int>,
    private val isGoBack: State<Boolean>,
) {
    @Composable
    fun invoke(index: Int) {
        val canal = this.items[index]
        // Read during composition, so a change of selected index recomposes the rows; the
        // resulting flag is also fixed into the click action built below.
        val selectedChannel = index == this.selectedChannelIndex.value
        // Each row composed while the list is scrolling resets the view model's channel-list
        // timer.
        if (this.listState.isScrollInProgress) {
            this.liveViewModel.resetTimerChannelList()
        }
        ItemRowChannelFullScreen(
            canal,
            Modifier
                .width(300.dp)
                .height(
                    if (this.isTablet) {
                        100.dp
                    } else {
                        80.dp
                    }
                )
                .padding(horizontal = 10.dp)
                .noRippleClickable(
                    ChannelSelectedAction(
                        liveViewModel = this.liveViewModel,
                        index = index,
                        channel = canal,
                        selectedChannel = selectedChannel,
                        isGoBack = this.isGoBack,
                    )
                ),
            selectedChannel,
            this.isTablet,
        )
    }
}
