/*
 * Navigation destination for the text search screen; unlike the other search destinations it takes
 * no tablet flag and hands only the navigation controller to SearchTextScreen.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.ui.screens.search.SearchTextScreen

class SearchTextDestination(
    private val navigationController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        SearchTextScreen(
            navigationController = navigationController
        )
    }
}
