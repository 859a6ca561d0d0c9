/*
 * Supplies the body of a lazy channel list as a callable object. When invoked with a
 * LazyListScope, it takes the current channel list from the shared State and wraps it in a
 * PlayerControlsLiveItem together with the list state, view model, dirty1 and selection flags. It
 * then registers one item per channel, and each item delegates to that object.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class ChannelListContent(
    private val channelList: State<List<Canal>>,
    private val listState: LazyListState,
    private val liveViewModel: LiveViewModel,
    private val isTablet: Boolean,
    private val dirty1: Int,
    private val selectedChannelIndex: State<Int>,
    private val isGoBack: State<Boolean>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val lazyListScope = scope
        // Read once, so the item count, the content type and every row all use the same list. An
        // empty list registers no items.
        val channelsList = this@ChannelListContent.channelList.value
        val item = PlayerControlsLiveItem(
                channelsList,
                this@ChannelListContent.listState,
                this@ChannelListContent.liveViewModel,
                this@ChannelListContent.isTablet,
                this@ChannelListContent.dirty1,
                this@ChannelListContent.selectedChannelIndex,
                this@ChannelListContent.isGoBack
            )
        lazyListScope.items(
            channelsList.size,
            null,
            PlayerControlsLiveContentType(channelsList)
        ) { index -> item(this, index) }
    }
}
