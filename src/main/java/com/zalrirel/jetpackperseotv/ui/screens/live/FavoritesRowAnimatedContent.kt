/*
 * Renders the favorites row as a horizontal lazy list inside an animated-visibility scope. The
 * class only holds states, the view model and a coroutine scope handed in by its caller, and
 * passes most of them on to FavoritesRowItems, which builds the row's items. The column height
 * follows favoriteSizeState, so writing that state resizes the row. The row drops to zero height
 * only when the favorites list is empty and loading has finished.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalrirel.common.domain.model.Favoritos

import kotlinx.coroutines.CoroutineScope

class FavoritesRowAnimatedContent(
    private val favoritesState: FavoritesState,
    private val favoriteSizeState: MutableState<Int>,
    private val listStateFav: LazyListState,
    private val favListState: State<List<Favoritos>>,
    private val selectedFavIndexState: MutableState<Int>,
    private val updateFavChannelIndexState: State<Boolean>,
    private val viewModel: LiveViewModel,
    private val coroutineScope: CoroutineScope,
    private val isGoBackState: State<Boolean>
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // An empty list that is still loading keeps the full height (60.dp with the default from
        // FavoriteSizeFactory), so the row collapses only after loading ends with no favorites.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .height( // Si no hay favoritos y no está cargando, ocultar con altura cero
                    if (favoritesState.favoritesResponse.favoritos.isEmpty() && !favoritesState.isLoading) 0.dp
                    else favoriteSizeState.value.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same listStateFav drives this row's scrolling and is also given to
            // FavoritesRowItems, together with the size, selection and go-back states, so the
            // items read and change the same state objects as this container.
            LazyRow(
                state = listStateFav,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = FavoritesRowItems(
                    favListState,
                    selectedFavIndexState,
                    updateFavChannelIndexState,
                    viewModel,
                    coroutineScope,
                    listStateFav,
                    favoriteSizeState,
                    isGoBackState
                )
            )
        }
    }
}
