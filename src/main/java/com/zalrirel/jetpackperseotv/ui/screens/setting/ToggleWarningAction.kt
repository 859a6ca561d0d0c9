package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.navigation.NavHostController

private class ToggleWarningAction(
    private val viewModel: ChannelOrderViewModel,
    private val navigationController: NavHostController
) : () -> Unit {
    /**
     * Passes the nav controller along so the view model can navigate after toggling.
     */
    override fun invoke() = viewModel.toggleWarning(navigationController)
}
