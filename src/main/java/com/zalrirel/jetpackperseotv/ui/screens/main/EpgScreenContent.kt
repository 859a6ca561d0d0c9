/*
 * Keeps the navigation controller and tablet flag given at construction and, each time it is
 * invoked as a composable, draws EpgScreen with those two values.
 */
package com.zalrirel.jetpackperseotv.ui.screens.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.epg.EpgScreen

class EpgScreenContent(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // EpgScreen names its controller parameter navHostController, so the argument name differs
        // from the stored field.
        EpgScreen(
            navHostController = navigationController,
            isTablet = isTablet
        )
    }
}
