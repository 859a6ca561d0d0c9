/*
 * Carries the error flags and the message returned for a language change.
 */
package com.zalrirel.common.data.remote.dto

data class ChangeLanguageResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false
)
