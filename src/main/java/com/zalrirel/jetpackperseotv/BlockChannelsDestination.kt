/*
 * Adapts the block-channels settings screen to a navigation destination. The navigation controller
 * and tablet flag given at construction are passed on unchanged each time Content is composed.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.setting.BlockChannelsScreen

internal class BlockChannelsDestination(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Every recomposition hands over the same stored controller, so the screen navigates
        // through the host that built this destination.
        BlockChannelsScreen(navigationController = navigationController, isTablet = isTablet)
    }
}
