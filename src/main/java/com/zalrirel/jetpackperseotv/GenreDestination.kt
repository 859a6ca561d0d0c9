/*
 * Wraps the genre screen as a callable navigation destination, binding the navigation controller
 * and tablet flag once at construction so each invocation just renders GenreScreen with them.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.ui.screens.genre.GenreScreen

class GenreDestination(
    private val navigationController: NavHostController,
    private val isTablet:Boolean
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        GenreScreen(
            navigationController = navigationController,
            isTablet = isTablet
        )
    }
}
