/*
 * Makes the language settings screen a navigation destination. It forwards the navigation
 * controller and the status view model supplied at construction whenever Content is composed.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.screens.setting.LanguageScreen

/**
 * Like ParentalControl1Destination, it takes no tablet flag. The language screen therefore gets no
 * layout hint from this destination, only the controller and the status view model.
 */
internal class LanguageDestination(
    private val navigationController: NavHostController,
    private val setStatusViewModel: SetStatusViewModel,
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LanguageScreen(
            navigationController = navigationController,
            setStatusViewModel = setStatusViewModel
        )
    }
}
