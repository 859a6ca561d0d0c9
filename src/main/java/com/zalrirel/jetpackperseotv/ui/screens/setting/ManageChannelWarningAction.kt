/*
 * Wraps the view model's warning toggle, with its nav controller, as a no-argument callback.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.navigation.NavHostController

internal fun manageChannelWarningAction(
    viewModel: ManageChannelsViewModel,
    navigationController: NavHostController,
) = {
    viewModel.toggleWarning(navigationController)
}
