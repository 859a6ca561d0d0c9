/*
 * Routes to PrivateProfileScreen. invoke composes the screen with the NavHostController captured
 * at construction, which is the only argument the screen receives here.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.setting.PrivateProfileScreen

class PrivateProfileRoute(
    private val navigationController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PrivateProfileScreen(navigationController = navigationController)
    }
}
