/*
 * Wraps ChannelOrderScreen as a navigation destination. The constructor captures the
 * NavHostController and the tablet flag once, and each composition of invoke passes both straight
 * to the screen.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.setting.ChannelOrderScreen

class ChannelOrderRoute(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChannelOrderScreen(
            navigationController = navigationController,
            isTablet = isTablet,
        )
    }
}
