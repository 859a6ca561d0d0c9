/*
 * Makes InfoScreen a navigation destination. The only stored state is the NavHostController, which
 * invoke hands to the screen as navHostController on every composition.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.setting.InfoScreen

class InfoRoute(
    private val navigationController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        InfoScreen(
            navHostController = navigationController
        )
    }
}
