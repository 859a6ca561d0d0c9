/*
 * Exposes the first profile-editing screen as a navigation destination. The controller and tablet
 * flag captured at construction are passed through each time Content is composed.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.perfil.EditProfile1Screen

internal class EditProfile1Destination(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The same stored controller reaches the screen on every recomposition, so its navigation
        // acts on the host that created this destination.
        EditProfile1Screen(
            navigationController = navigationController,
            isTablet = isTablet
        )
    }
}
