/*
 * Wraps the login screen as a navigation destination that holds the navigation controller, the
 * status view model and the tablet flag, and passes all three to LoginScreen whenever it is
 * invoked.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginScreen

class LoginDestination(
    private val navigationController: NavHostController,
    private val setStatusViewModel: SetStatusViewModel,
    private val isTablet:Boolean
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        LoginScreen(
            navigationController = navigationController,
            setStatusViewModel = setStatusViewModel,
            isTablet = isTablet
        )
    }
}
