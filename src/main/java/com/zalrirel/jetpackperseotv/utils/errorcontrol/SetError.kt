package com.zalrirel.jetpackperseotv.utils.errorcontrol

import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

/**
 * Resolves an API error code against the error texts of the language file (filled by
 * CreateErrorList). An unknown code is shown as the code itself.
 */
class SetError(code: String, navController: NavHostController) {

    /**
     * firstOrNull takes the first matching tag, so a duplicated tag keeps its earlier message; an
     * empty list yields the code.
     */
    val error_2 = ApiError(
        errorMessage = JetpackPerseoTV.errorList.firstOrNull { it.tag == code }?.message ?: code,
        navController = navController
    )
}
