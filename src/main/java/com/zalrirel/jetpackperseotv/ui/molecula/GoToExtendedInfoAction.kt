/*
 * Click action that binds one Programa and a NavHostController when it is constructed. When
 * invoked, it passes both to LiveViewModel.goToExtendedInfo. ProgramItemContent builds one of
 * these for each program row.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.navigation.NavHostController

import com.zalrirel.common.domain.model.Programa
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class GoToExtendedInfoAction(
    private val liveViewModel: LiveViewModel,
    private val navigationController: NavHostController,
    private val programa: Programa,
) : () -> Unit {
    override fun invoke() {
        liveViewModel.goToExtendedInfo(
            navigationController,
            programa,
        )
    }
}
