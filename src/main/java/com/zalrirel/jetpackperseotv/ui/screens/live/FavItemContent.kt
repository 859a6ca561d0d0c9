/*
 * Renders one favourite in a lazy list: it reads the item at the index, treats it as selected when
 * that index equals the shared selected index, and draws its logo with a click handler. While the
 * update flag is set, it launches FavSelectionEffect, which fetches the current favourite index,
 * scrolls the list to it and clears the flag.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrirel.common.domain.model.Favoritos
import com.zalrirel.jetpackperseotv.ui.componentes.FavCanal
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import kotlinx.coroutines.CoroutineScope

internal class FavItemContent(
    private val items: List<Favoritos>,
    private val selectedFavIndex: MutableState<Int>,
    private val updateFavChannelIndex: State<Boolean>,
    private val viewModel: LiveViewModel,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val isGoBack: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val favorito: Favoritos = items[index]
        val selected = (index == selectedFavIndex.value)
        if (updateFavChannelIndex.value) {
            // Keyed on Unit, so this runs once while the flag stays on. Once the flag is cleared,
            // the next composition drops the effect.
            LaunchedEffect(
                key1 = Unit,
                block = FavSelectionEffect(viewModel, coroutineScope, selectedFavIndex, listState)
            )
        }
        FavCanal(
            url = favorito.logoCanal,
            modifier = Modifier
                .size(65.dp)
                .noRippleClickable(
                    FavClickHandler(
                        index, viewModel, favorito, selected, selectedFavIndex, isGoBack
                    )
                ),
            isSelected = selected
        )
    }
}
