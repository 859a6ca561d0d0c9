/*
 * Wraps view-model warning toggles as function objects that take no arguments. The channel-order
 * one passes along the navigation controller it was built with.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.navigation.NavHostController

private class ChannelOrderWarningAction(
    private val viewModel: ChannelOrderViewModel,
    private val navigationController: NavHostController
) : () -> Unit {
    override fun invoke() = viewModel.toggleWarning(navigationController)
}

/**
 * Unlike ChannelOrderWarningAction, this one passes no arguments to toggleWarning.
 */
internal class ToggleWarningAction(
    private val selectProfileViewModel: SelectProfileViewModel,
) : () -> Unit {
    override fun invoke() = selectProfileViewModel.toggleWarning()
}
