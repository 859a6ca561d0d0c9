/*
 * Builds the profile chooser destination. The navigation controller, the SetStatusViewModel and
 * the tablet flag are fixed at construction, and invoke forwards all three unchanged to
 * ChooseProfileScreen each time it composes. Screens given the same view model instance share its
 * state.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.screens.perfil.ChooseProfileScreen

class ChooseProfileRoute(
    private val navigationController: NavHostController,
    private val setStatusViewModel: SetStatusViewModel,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChooseProfileScreen(
            navigationController = navigationController,
            setStatusViewModel = setStatusViewModel,
            isTablet = isTablet
        )
    }
}
