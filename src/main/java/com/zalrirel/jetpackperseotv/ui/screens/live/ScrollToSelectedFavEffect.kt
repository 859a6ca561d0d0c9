/*
 * Coroutine body that scrolls the lazy list to the selected favourite's position.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToSelectedFavEffect(
    private val listState: LazyListState,
    private val selectedFavIndex: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The index is read when the coroutine runs, and scrollToItem jumps there without
        // animation.
        listState.scrollToItem(index = selectedFavIndex.value)
    }
}
