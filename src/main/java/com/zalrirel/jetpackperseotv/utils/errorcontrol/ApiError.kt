package com.zalrirel.jetpackperseotv.utils.errorcontrol

import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.navigation.Routes

class ApiError(
    val errorMessage: String,
    private val navController: NavHostController
) {

    /**
     * Goes to the login screen and clears the back stack, so back does not return to the screen
     * that failed.
     */
    fun navigateToLogin() {
        navController.navigate(Routes.LoginScreen.route) {
            // Popping up to the root graph's id, inclusive, empties the whole stack, so login
            // becomes its only entry.
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }
}
