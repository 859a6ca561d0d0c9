/*
 * Fills a lazy list with one row per program of one channel page, or with a single empty-state
 * item when there are no programs. Each row compares its index with the view model's
 * current-program index to mark the on-air program. While a scroll request is pending, the row
 * scrolls to that program and then clears the request. Clicks on an enabled channel's rows open
 * the program's info screen, or go live for the on-air program.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Programa
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.myList.NoContentMyListScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EpgProgramListContent(
        private val programaList: MutableState<List<Programa>>,
        private val epgViewModel: EpgViewModel,
        private val state: EpgState,
        private val page: Int,
        private val isTablet: Boolean,
        private val scrollToIndex: State<Boolean>,
        private val coroutineScope: CoroutineScope,
        private val programListState: LazyListState,
        private val navHostController: NavHostController,
    ): Function1<LazyListScope, Unit> {
    
    override fun invoke(lazyListScope: LazyListScope) {
        if (programaList.value.isNotEmpty()) {
            val list = programaList.value
            // The contentType lambda evaluates list[index] but always returns null, so all rows
            // share one content type.
            lazyListScope.items(list.size, contentType = { index -> list[index]; null }) { index ->
                val programa = list[index]
                
                // True for the program currently on air
                val isProgramPlaying = epgViewModel.findCurrentProgram() == index
                
                // Scrolls to the program on air once, then clears the request
                if (scrollToIndex.value && epgViewModel.findCurrentProgram() != -1) {
                    // With key1 = Unit the effect is not restarted when this row recomposes. Each
                    // row composed while the request is pending launches its own effect, because
                    // the flag is cleared only after the scroll finishes.
                    LaunchedEffect(key1 = Unit) {
                        coroutineScope.launch {
                            programListState.scrollToItem(epgViewModel.findCurrentProgram())
                            epgViewModel.scrollToIndex(false)
                        }
                    }
                }
                
                // The channel flags come from epg[page], and reproducible comes from that
                // channel's programs at the same index. programaList must line up index for index
                // with epg[page].programa, or the flag belongs to another program or the lookup
                // throws.
                ItemRowPrograma(
                    programa = programa,
                    epgViewModel = epgViewModel,
                    grabable = state.epgResponse.epg[page].grabable,
                    habilitado = state.epgResponse.epg[page].habilitado,
                    reproducible = state.epgResponse.epg[page].programa[index].reproducible,
                    isSelected = isProgramPlaying,
                    isTablet = isTablet,
                    onItemClicked = {
                        if (state.epgResponse.epg[page].habilitado && !isProgramPlaying) navHostController.navigate(Routes.ExtendedInfoScreen.route + "/${programa.id}")
                        if (state.epgResponse.epg[page].habilitado && isProgramPlaying) {
                            // Reached only for the on-air row of an enabled channel. Rows of a
                            // disabled channel ignore clicks in both branches.
                            JetpackPerseoTV.prefs.saveIdCanalActual(state.epgResponse.epg[page].id_canal)
                            epgViewModel.goToLive(navHostController)
                        }
                    })
            }
        } else {
            // Takes the place of all rows when the program list is empty.
            lazyListScope.item { NoContentMyListScreen() }
        }
        
    }
}
