/*
 * Draws one page of the program guide, chosen by the page index passed to invoke. That channel's
 * programs are filtered by the search query and shown in a lazy column of program rows. Each row
 * gets callbacks that select a program and put it in the current back stack entry's saved state,
 * play it through the view model and navigate to playtv, or record it with the page index as the
 * channel. Rows whose progress is above zero also show a progress bar and the current time. All
 * shared state comes in through the constructor.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Programa
import com.google.accompanist.pager.PagerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal class EpgScreenPagerPage(
    private val epgState: EpgState,
    private val queryState: State<String>,
    private val epgViewModel: EpgViewModel,
    private val isTablet: Boolean,
    private val dirty: Int,
    private val scrollToIndexState: State<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val navHostController: NavHostController
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        var changedFlags: Int = changed
        // If no bit of 112 is set in changed, the page's change state is asked of the composer: 32
        // is added if page changed, 16 if not.
        if (changed and 'p'.code == 0) {
            changedFlags = changed or if (composer.changed(page)) 32 else 16
        }
        // Skips only when, of the bits in 721, just 128 and 16 are set and the composer allows
        // skipping. For example, changed 0 with an unchanged page gives 16, and 16 and 721 is 16,
        // so the page is drawn.
        if (changedFlags and 721 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing runs only while a trace is active, and each start is paired with the end at the
        // bottom.
        if (isTraceInProgress()) {
            traceEventStart(
                1963193034,
                changed,
                -1,
                "com.zalrirel.jetpackperseotv.ui.screens.epg.EpgScreen.<anonymous>.<anonymous>.<anonymous> (EpgScreen.kt:471)"
            )
        }
        // Remembered so the same state object survives recomposition, but it is overwritten on
        // every pass below.
        val programasColecFiltrada = remember {
            mutableStateOf(
                listOf<Programa>()
            )
        }
        // Keeps programs whose name contains the query, ignoring case. An empty query keeps every
        // program because every string contains the empty string.
        programasColecFiltrada.value = epgState.epgResponse.epg[page].programa.filter {
            it.programa.contains(
                queryState.value,
                true
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 10.dp)
        ) {
            // One scroll state per page, shared with every row so a row can scroll its own list.
            val scrollState: LazyListState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                state = scrollState,
                contentPadding = PaddingValues(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp)
            ) {
                // Lazy list keys must be unique, so a running position is added between name and
                // hour. Two "News" entries at "20:00" get "News120:00" and "News220:00".
                var pos = 0
                programasColecFiltrada.value.forEach { programa ->
                    pos++
                    item(key = programa.programa + pos + programa.hora) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Selecting a program stores it in the view model and under "programa"
                            // in the current entry's saved state. Playing asks the view model for
                            // the content, builds the media source with the program's route and
                            // then navigates. Recording passes this loop's programa and the page
                            // as the channel.
                            ItemRowPrograma(
                                programa = programa,
                                isTablet = isTablet,
                                lazyListState = scrollState,
                                scrollToCurrentProgram = if (scrollToIndexState.value) {
                                    {
                                        // animateScrollToItem is a suspend function, so it runs in
                                        // a coroutine on the supplied scope. When
                                        // scrollToIndexState is false, the row gets an empty
                                        // callback and never scrolls.
                                        coroutineScope.launch {
                                            scrollState.animateScrollToItem(it)
                                        }
                                    }
                                } else {
                                    { }
                                },
                                onClickProgramToSee = { programaClicked ->
                                    epgViewModel.setSelectedProgram(programaClicked = programaClicked)
                                    navHostController.currentBackStackEntry?.savedStateHandle?.set(
                                        key = "programa",
                                        value = programaClicked
                                    )
                                },
                                onClickProgramToPlay = { programaClickedToPlay ->
                                    val item = epgViewModel.getProgramToPlay(
                                        context = navHostController.context,
                                        programaClicked = programaClickedToPlay
                                    )
                                    epgViewModel.buildMediaSource(
                                        contentUri = item,
                                        context = navHostController.context,
                                        ruta = programaClickedToPlay.rutaPrograma
                                    )
                                    navHostController.navigate(
                                        route = "playtv"
                                    ) {
                                        // Pops destinations above "epg" before pushing playtv, so
                                        // going back lands on the guide.
                                        popUpTo("epg")
                                    }
                                },
                                onClickProgramToRecord = {defaultError: (String) -> Unit,
                                                          onSuccess: (String) -> Unit,
                                    ->
                                    epgViewModel.recordProgram(
                                        context = navHostController.context,
                                        prog = programa,
                                        channel = page,
                                        defaultError = defaultError,
                                        onSuccess = onSuccess
                                    )
                                }
                            )
                            // Keyed on epgState, so progress is computed again only when the guide
                            // state changes, not as the clock moves.
                            val progressValue = remember(epgState) {
                                getProgress(programa.horaStart, programa.horaEnd)
                            }
                            // The block reads no state objects, so its value is worked out once
                            // and stays until epgState changes.
                            val currentTime = remember(epgState) {
                                derivedStateOf {
                                    val current =
                                        LocalDateTime.now(ZoneId.systemDefault())
                                    val formatter =
                                        DateTimeFormatter.ofPattern("HH:mm")
                                    // Formats as hours and minutes, so 14:05 is shown as
                                    // "14:05hs".
                                    current.format(formatter)
                                }
                            }
                            // The bar and the time appear only for programs whose progress is
                            // above zero. The bar gets the progress divided by 100 as its
                            // fraction.
                            if (progressValue > 0) {
                                ProgramProgressBar(
                                    epgViewModel = epgViewModel,
                                    epgState = epgState,
                                    start = programa.horaStart,
                                    end = programa.horaEnd,
                                    progress = {
                                        progressValue / 100f
                                    },
                                    modifier = Modifier
                                        .height(10.dp),
                                    color = Color(0xFFCC5000)
                                )
                                Text(
                                    text = "${currentTime.value}hs"
                                )
                            }
                        }
                    }
                }
            }
        }
        // Closes the trace section opened at the start of invoke.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
