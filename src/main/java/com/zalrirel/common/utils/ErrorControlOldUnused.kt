package com.zalrirel.common.utils

import android.app.Activity

/**
 * Control de errores de la API.
 *
 * Recibe un ErrorType y solo ejecuta doFunction cuando la lista está vacía.
 */
object ErrorControlOldUnused {
    /**
     * Only EMPTY_LIST runs doFunction; every other value, including OK, does nothing. Because the
     * when is exhaustive over the enum, adding a value forces a new branch here.
     */
    fun checkError(activity: Activity, errorType: ErrorTypeOldUnused, doFunction: () -> Unit) {
        when (errorType) {
            ErrorTypeOldUnused.OTHER_USER_CONNECTED -> {}
            ErrorTypeOldUnused.WRONG_PARAMETER -> {}
            ErrorTypeOldUnused.UNKNOW_ERROR -> {}
            ErrorTypeOldUnused.EMPTY_LIST -> {
                doFunction()
            }
            ErrorTypeOldUnused.OK -> {}
        }
    }
}
