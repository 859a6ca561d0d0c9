package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalrirel.common.domain.model.Favoritos
import kotlinx.coroutines.CoroutineScope

private class FavRowContent(
    private val favList: State<List<Favoritos>>,
    private val selectedFavIndex: MutableState<Int>,
    private val updateFavChannelIndex: State<Boolean>,
    private val viewModel: LiveViewModel,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val isGoBack: State<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Reads the list once so that count, content type and item content all use the same
        // snapshot.
        val list = favList.value
        val content = FavItemContent(
            list,
            selectedFavIndex,
            updateFavChannelIndex,
            viewModel,
            coroutineScope,
            listState,
            isGoBack
        )
        // No key is given, so items are tracked by position; an empty list adds no items.
        lazyRow.items(
            count = list.size,
            contentType = FavItemContentType(list),
            itemContent = { index -> content.invoke(this, index) }
        )
    }
}
