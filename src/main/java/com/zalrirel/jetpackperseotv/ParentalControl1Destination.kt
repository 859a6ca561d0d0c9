/*
 * Presents the first parental-control settings screen as a navigation destination. Its only input
 * is the navigation controller fixed at construction.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.setting.ParentalControl1Screen

internal class ParentalControl1Destination(private val navigationController: NavHostController) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // There is no tablet flag here, so whatever layout the screen picks cannot depend on
        // device type passed from this destination.
        ParentalControl1Screen(navigationController = navigationController)
    }
}
