/*
 * Exposes EpgSearchScreen as a destination that is called through invoke. The stored controller
 * goes in under the screen's navHostController parameter name, together with the tablet flag fixed
 * at construction.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.epg.EpgSearchScreen

class EpgSearchRoute(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        EpgSearchScreen(
            navHostController = navigationController,
            isTablet = isTablet
        )
    }
}
