/*
 * Draws the live-channel side panel as a fixed-width lazy column with one ChannelItem per channel.
 * Each row receives its index, the shared selection and back-navigation state, and the list state.
 * A row compares its index with selectedChannelIndex to decide whether it is highlighted. Its
 * click goes through a ChannelSelectedAction built with that index and that selection flag. While
 * the list is scrolling, composing a row asks the view model to reset its channel-list timer.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@Composable
fun ChannelListPanel(
    listState: LazyListState,
    channelList: State<List<Canal>>,
    liveViewModel: LiveViewModel,
    selectedChannelIndex: State<Int>,
    isTablet: Boolean,
    isGoBack: State<Boolean>
) {
    LazyColumn(
        state = listState,
        modifier = Modifier
            .width(320.dp) // ancho fijo
            .fillMaxHeight() // ocupa altura disponible
            .padding(start = 50.dp, top = 20.dp, bottom = 60.dp),
        contentPadding = PaddingValues(all = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The count and each row's lookup both read channelList.value, so an index is only valid
        // against the list current at composition. A null key leaves items keyed by position.
        items(
            count = channelList.value.size,
            key = null,
            contentType = PlayerControlsLiveContentType(channelList.value)
        ) { index ->
            val canal = channelList.value[index]
            ChannelItem(
                horizontalArrangement = Arrangement.SpaceBetween,
                canal = canal,
                liveViewModel = liveViewModel,
                isTablet = isTablet,
                selectedChannelIndex = selectedChannelIndex,
                index = index,
                isGoBack = isGoBack,
                lazyListState = listState
            )
        }
    }
}

// One channel row of the panel: the full-screen row, with the tap action that changes channel.
@Composable
fun ChannelItem(
    horizontalArrangement: Arrangement.Horizontal,
    canal: Canal,
    liveViewModel: LiveViewModel,
    isTablet: Boolean,
    selectedChannelIndex: State<Int>,
    index: Int,
    isGoBack: State<Boolean>,
    lazyListState: LazyListState
) {
    // Example: when selectedChannelIndex is 2, only the row at index 2 gets selected = true, and
    // both the row and its click action receive that value.
    val selected = index == selectedChannelIndex.value
    // This runs during composition rather than from an event, so the reset happens whenever a row
    // composes or recomposes while a scroll is in progress.
    if (lazyListState.isScrollInProgress) liveViewModel.resetTimerChannelList()
    Row(horizontalArrangement = horizontalArrangement) {
        ItemRowChannelFullScreen(
            canal,
            Modifier
                .height(if (isTablet) 100.dp else 80.dp)
                .noRippleClickable(ChannelSelectedAction(liveViewModel, index, canal, selected, isGoBack)),
            selected,
            isTablet
        )
    }
}
