/*
 * Click action that asks the view model to open the extended information for one programme, using
 * the given NavHostController.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Programa

internal class GoToExtendedInfoAction(
    private val viewModel: LiveViewModel,
    private val navigationController: NavHostController,
    private val programa: Programa
) : () -> Unit {
    override fun invoke() {
        viewModel.goToExtendedInfo(navigationController, programa)
    }
}
