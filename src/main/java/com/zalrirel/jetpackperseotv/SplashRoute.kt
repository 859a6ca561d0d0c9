/*
 * Makes SplashScreen a destination. invoke composes it with the NavHostController and the
 * SetStatusViewModel given at construction. Unlike most routes here, no tablet flag is stored or
 * passed.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.screens.SplashScreen

class SplashRoute(
    private val navigationController: NavHostController,
    private val setStatusViewModel: SetStatusViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SplashScreen(
            navigationController = navigationController,
            setStatusViewModel = setStatusViewModel
        )
    }
}
