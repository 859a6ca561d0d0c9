/*
 * Navigation destination for the search screen that captures the navigation controller and tablet
 * flag at construction and renders SearchScreen with them on each invocation.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.ui.screens.search.SearchScreen

class SearchDestination(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        SearchScreen(
            navigationController = navigationController,
            isTablet = isTablet
        )
    }
}
