/*
 * Builds the favourites row of a lazy list from Compose state and a LiveViewModel.
 * FavoritesRowItems draws one FavCanal per favourite. A click selects it and saves its channel id.
 * A click on a favourite that was not already selected also hides the EPG, starts a channel change
 * and may open the PIN dialog. While updateFavChannelIndex is true, composing an item asks the
 * view model for the current favourite index, scrolls the row to it and clears the flag.
 * FavRowContent passes item content and content types to FavItemContent and FavItemContentType.
 * favoritesItems wraps plain values in fresh states to call FavRowContent.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrirel.common.domain.model.Favoritos
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.FavCanal
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FavoritesRowItems(
    private val favList: State<List<Favoritos>>,
    private val selectedFavIndex: MutableState<Int>,
    private val updateFavChannelIndex: State<Boolean>,
    private val viewModel: LiveViewModel,
    private val coroutineScope: CoroutineScope,
    private val listStateFav: LazyListState,
    private val favoriteSize: MutableState<Int>,
    private val isGoBack: State<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // The list is read once per invoke, so every index and item below refers to this same
        // snapshot.
        val favListItems = favList.value
        lazyRow.items(
            count = favListItems.size,
            itemContent = { index ->
                val favoritos = favListItems[index]
                val selectedFav = index == selectedFavIndex.value

                // Sync the selected favourite with the view model and scroll the row to it
                if (updateFavChannelIndex.value) {
                    // Each item composed while the flag is true starts this effect once; it keeps
                    // the key Unit until that item leaves composition.
                    LaunchedEffect(Unit) {
                        selectedFavIndex.value = viewModel.updateCurrentFavIndex()
                        // A result of -1 skips the scroll, so only a real index is passed to
                        // scrollToItem.
                        if (selectedFavIndex.value != -1) {
                            coroutineScope.launch {
                                listStateFav.scrollToItem(selectedFavIndex.value)
                            }
                        }
                        // Clearing the flag after the scroll request ends the resync, so later
                        // compositions skip this block.
                        viewModel.updateFavChannelIndex(false)
                    }
                }
                FavCanal(
                    favoritos.logoCanal,
                    Modifier
                        .size(favoriteSize.value.dp)
                        .noRippleClickable {
                            // Set before the selectedFav check, so a re-click keeps the selection
                            // and still saves the id.
                            selectedFavIndex.value = index
                            viewModel.saveIdChannel(favoritos.idCanal)
                            viewModel.updateChannelIndex(true)
                            // Example: clicking index 2 while 2 is selected only saves the id and
                            // sets the channel-update flag; the EPG stays, and there is no channel
                            // change or PIN check.
                            if (!selectedFav) {
                                viewModel.hideEpg()
                                viewModel.newChangeChannelWithPin()
                                // Adult channels always ask for the PIN; bloqueo_parental ones ask
                                // only when prefs.isCPEnabled is true.
                                if (favoritos.isAdult || (JetpackPerseoTV.prefs.isCPEnabled && favoritos.bloqueo_parental)) {
                                    viewModel.toggleCpPinDialog(true)
                                }
                            }
                            if (isGoBack.value) {
                                viewModel.disableIsGoBack()
                            }
                        },
                    selectedFav
                )
            }
        )
    }
}

/**
 * Differs from FavoritesRowItems in taking no favoriteSize and passing each item to
 * FavItemContent.
 */
internal class FavRowContent(
    private val favList: State<List<Favoritos>>,
    private val selectedFavIndex: MutableState<Int>,
    private val updateFavChannelIndex: State<Boolean>,
    private val viewModel: LiveViewModel,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val isGoBack: State<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val list = favList.value
        // Built once per invoke and shared by every item of the row.
        val content = FavItemContent(
            list,
            selectedFavIndex,
            updateFavChannelIndex,
            viewModel,
            coroutineScope,
            listState,
            isGoBack
        )
        // Supplying contentType lets the lazy row reuse item compositions only between items of
        // the same type.
        lazyRow.items(
            count = list.size,
            contentType = FavItemContentType(list),
            itemContent = { index -> content.invoke(this, index) }
        )
    }
}

// Favourites row of the rotated screen, built from the values its caller collects.
internal fun LazyListScope.favoritesItems(
    favList: List<Favoritos>, selectedFavIndex: MutableState<Int>, updateFavChannelIndex: Boolean, viewModel: LiveViewModel,
    coroutineScope: CoroutineScope, listStateFav: LazyListState, isGoBack: Boolean
) = FavRowContent(
    mutableStateOf(favList), selectedFavIndex, mutableStateOf(updateFavChannelIndex), viewModel, coroutineScope,
    listStateFav, mutableStateOf(isGoBack)
).invoke(this)
