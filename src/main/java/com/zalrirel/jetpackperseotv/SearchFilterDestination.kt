/*
 * Navigation destination for the search filter screen, passing the stored navigation controller
 * and tablet flag into SearchFilterScreen each time it is invoked.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.ui.screens.search.SearchFilterScreen

class SearchFilterDestination(
    private val navigationController: NavHostController,
    private val isTablet: Boolean
) {
    /**
     * invoke takes an animated scope and a back-stack entry, the two values a navigation
     * destination's content receives.
     */
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // This screen names its parameter navigationNavController rather than navigationController.
        SearchFilterScreen(
            navigationNavController = navigationController,
            isTablet = isTablet
        )
    }
}
