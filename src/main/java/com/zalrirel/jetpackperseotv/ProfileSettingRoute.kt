/*
 * Provides ProfileSettingScreen as a destination. The route holds the controller, a
 * SetStatusViewModel supplied by the caller and the tablet flag. invoke forwards all three to the
 * screen on each composition, so the screen uses the view model instance the caller supplied.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.screens.setting.ProfileSettingScreen

class ProfileSettingRoute(
    private val navigationController: NavHostController,
    private val setStatusViewModel: SetStatusViewModel,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfileSettingScreen(
            navigationController = navigationController,
            setStatusViewModel = setStatusViewModel,
            isTablet = isTablet
        )
    }
}
