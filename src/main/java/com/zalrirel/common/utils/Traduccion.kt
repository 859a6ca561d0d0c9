/*
 * Matches server status codes exactly and case-sensitively to ErrorTypeOldUnused values. Any other
 * text, including an empty string, becomes UNKNOW_ERROR.
 */
package com.zalrirel.common.utils

object Traduccion {

    fun getError(messageERROR: String): ErrorTypeOldUnused {
        return when (messageERROR) {
            "E006" -> ErrorTypeOldUnused.OTHER_USER_CONNECTED
            "E008" -> ErrorTypeOldUnused.WRONG_PARAMETER
            "C502" -> ErrorTypeOldUnused.EMPTY_LIST
            "ok" -> ErrorTypeOldUnused.OK
            else -> ErrorTypeOldUnused.UNKNOW_ERROR
        }
    }

}
