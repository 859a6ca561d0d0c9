/*
 * Effect body that takes the current favourite index from the view model, scrolls the list to it
 * and clears the update flag.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FavSelectionEffect(
    private val viewModel: LiveViewModel,
    private val coroutineScope: CoroutineScope,
    private val selectedFavIndex: MutableState<Int>,
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        selectedFavIndex.value = viewModel.updateCurrentFavIndex()
        // -1 means there is no current favourite, so nothing scrolls. The flag is cleared either
        // way, and the scroll runs in the passed coroutineScope, not in p1.
        if (selectedFavIndex.value != -1) {
            coroutineScope.launch(block = ScrollToSelectedFavEffect(listState, selectedFavIndex))
        }
        viewModel.updateFavChannelIndex(false)
    }
}
