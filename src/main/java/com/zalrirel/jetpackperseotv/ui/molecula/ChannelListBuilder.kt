/*
 * Fills a LazyListScope with one row per channel. It reads the current channel list from State,
 * wraps it in a ChannelItemContent that shares the list state, view model and selection States,
 * and registers that many items.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class ChannelListBuilder(
    private val channelList: State<List<Canal>>,
    private val listState: LazyListState,
    private val liveViewModel: LiveViewModel,
    private val isTablet: Boolean,
    private val selectedChannelIndex: State<Int>,
    private val isGoBack: State<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val channels = this.channelList.value
        val content = ChannelItemContent(
            items = channels,
            listState = this.listState,
            liveViewModel = this.liveViewModel,
            isTablet = this.isTablet,
            selectedChannelIndex = this.selectedChannelIndex,
            isGoBack = this.isGoBack,
        )
        // With key null, rows are identified by position, and ChannelItemContentType returns null,
        // so every row has the same content type.
        scope.items(
            count = channels.size,
            key = null,
            contentType = ChannelItemContentType(items = channels),
            itemContent = { index -> content.invoke(index) },
        )
    }
}
