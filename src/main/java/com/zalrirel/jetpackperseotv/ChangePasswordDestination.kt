/*
 * Wraps the change-password screen as a navigation destination. It holds the navigation
 * controller, the status view model and the tablet flag given at construction, and passes all
 * three straight through when Content is composed.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.screens.setting.ChangePasswordScreen

internal class ChangePasswordDestination(
    private val navigationController: NavHostController,
    private val setStatusViewModel: SetStatusViewModel,
    private val isTablet: Boolean
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The view model is the instance the caller supplied, not one created here. Any status
        // this screen sets therefore lands in the object the caller also holds.
        ChangePasswordScreen(
            navigationController = navigationController,
            setStatusViewModel = setStatusViewModel,
            isTablet = isTablet
        )
    }
}
