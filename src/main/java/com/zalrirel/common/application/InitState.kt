/*
 * Immutable startup state with a language response, an error message and a loading flag, each
 * defaulted.
 */
package com.zalrirel.common.application

import com.zalrirel.common.data.remote.dto.LanguageResponse

data class InitState(
    val error: String = "",
    val languageResponse: LanguageResponse = LanguageResponse(),
    val isLoading: Boolean = false
)
