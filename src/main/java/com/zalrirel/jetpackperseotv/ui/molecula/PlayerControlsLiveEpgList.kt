/*
 * Fills a lazy row with one EpgByChannelRow per program in the channel's EPG response,
 * highlighting the row whose index matches the view model's current program and navigating to
 * extended info for the clicked program.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.live.EpgByChannelState
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class PlayerControlsLiveEpgList(
    private val epgByChannelState: EpgByChannelState,
    private val liveViewModel: LiveViewModel,
    private val navigationController: NavHostController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val programas = epgByChannelState.epgByChannelResponse.epg.programa
        // The highlight compares indexes, so findCurrentProgram is called once per row; if it
        // returns -1, no row is highlighted.
        lazyRow.itemsIndexed(programas) { index, programa ->
            EpgByChannelRow(programa,
                liveViewModel.findCurrentProgram() == index,
                Modifier,
                liveViewModel
            ) {
                liveViewModel.goToExtendedInfo(navigationController, programa)
            }
        }
    }
}
