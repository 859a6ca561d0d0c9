/*
 * Wraps ManageProfile1Screen for navigation. invoke passes the NavHostController and the tablet
 * flag, both fixed when the route is constructed, straight through to the screen each time it
 * composes.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.perfil.ManageProfile1Screen

class ManageProfile1Route(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ManageProfile1Screen(
            navigationController = navigationController,
            isTablet = isTablet
        )
    }
}
