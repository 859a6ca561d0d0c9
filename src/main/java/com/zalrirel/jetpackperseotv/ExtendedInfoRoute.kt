/*
 * Shows ExtendedInfoScreen as a destination. It combines the controller and tablet flag given at
 * construction with cast state taken from the owning MainActivity.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.ExtendedInfoScreen

class ExtendedInfoRoute(
    private val navigationController: NavHostController,
    private val isTablet: Boolean,
    private val activity: MainActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // isChromecastMode is read again on every composition. disconnectCast gets a
        // CastStopCallback, which calls stop on the activity's castViewModel.
        ExtendedInfoScreen(
            navigationController = navigationController,
            isTablet = isTablet,
            isChromecastMode = activity.isChromecastMode.value,
            disconnectCast = CastStopCallback(activity)
        )
    }
}
