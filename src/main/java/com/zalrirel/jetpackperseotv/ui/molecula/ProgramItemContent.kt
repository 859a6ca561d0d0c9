/*
 * Composes one EPG row per index of a program list. Each row gets the Programa, the view model and
 * a GoToExtendedInfoAction bound to that program.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.zalrirel.common.domain.model.Programa
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class ProgramItemContent(
    private val items: List<Programa>,
    private val liveViewModel: LiveViewModel,
    private val navigationController: NavHostController,
) {
    @Composable
    fun invoke(index: Int) {
        val programa = this.items[index]
        // A row counts as current when findCurrentProgram() returns its index, so index 3 is
        // current only if the call returns 3.
        EpgByChannelRow(
            programa,
            this.liveViewModel.findCurrentProgram() == index,
            Modifier,
            this.liveViewModel,
            GoToExtendedInfoAction(
                liveViewModel = this.liveViewModel,
                navigationController = this.navigationController,
                programa = programa,
            ),
        )
    }
}
