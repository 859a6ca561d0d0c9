/*
 * Fills the EPG grid with one lazy item per channel entry in the current EPG response, as a
 * function object. When invoked on the grid scope, it reads the channel list from state and hands
 * that list, the shared pager, animation, scroll and view-model state to an item-content builder
 * and a content-type builder.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class EpgGridContent(
    private val state: EpgState,
    private val pagerState: PagerState,
    private val offsetY2: State<Dp>,
    private val alpha2: State<Float>,
    private val isTablet: Boolean,
    private val indexGuardado: MutableState<Int>,
    private val epgViewModel: EpgViewModel,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) : Function1<LazyGridScope, Unit> {
    
    override fun invoke(lazyGridScope: LazyGridScope) {
        // The list is read once, so the item count and both builders share the same snapshot.
        val epg = state.epgResponse.epg
        lazyGridScope.items(
            count = epg.size,
            itemContent = EpgGridItemContent(epg, pagerState, offsetY2, alpha2, isTablet, indexGuardado, epgViewModel, coroutineScope, listState),
            contentType = EpgGridItemContentType(epg)
        )
    }
}
