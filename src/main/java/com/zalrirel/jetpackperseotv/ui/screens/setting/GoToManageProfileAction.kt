/*
 * A no-argument callback that forwards to the view model's goToManageProfile1Screen with the
 * stored navigation controller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.navigation.NavHostController

internal class GoToManageProfileAction(
    private val selectProfileViewModel: SelectProfileViewModel,
    private val navigation: NavHostController,
) : () -> Unit {
    override fun invoke() = selectProfileViewModel.goToManageProfile1Screen(navigation)
}
