/*
 * Keeps the controller and tablet flag given at construction and forwards both unchanged to
 * ManageChannelsScreen when invoke composes. invoke takes the same scope and back-stack entry
 * parameters that a Compose Navigation destination's content receives.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.setting.ManageChannelsScreen

/**
 * Destination for ManageChannelsScreen.
 */
class ManageChannelsRoute(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ManageChannelsScreen(
            navigationController = navigationController,
            isTablet = isTablet
        )
    }
}
