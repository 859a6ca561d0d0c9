/*
 * Keeps the navigation controller, the SetStatusViewModel and the tablet flag given at
 * construction. Each time it is invoked as a composable, it draws SettingScreen with those three
 * values.
 */
package com.zalrirel.jetpackperseotv.ui.screens.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.screens.setting.SettingScreen

class SettingScreenContent(
    private val navigationController: NavHostController,
    private val setStatusViewModel: SetStatusViewModel,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // SettingScreen takes the controller under the parameter name navigation. The view model
        // is passed as the same instance this object was built with.
        SettingScreen(
            navigation = navigationController,
            setStatusViewModel = setStatusViewModel,
            isTablet = isTablet
        )
    }
}
