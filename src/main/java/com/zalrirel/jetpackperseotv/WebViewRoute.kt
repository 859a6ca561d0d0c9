/*
 * Exposes WebViewScreen as a navigation destination. invoke composes the screen with only the
 * NavHostController stored at construction, passed under the parameter name navigationController.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.live.WebViewScreen

class WebViewRoute(
    private val navigationController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        WebViewScreen(
            navigationController = navigationController
        )
    }
}
