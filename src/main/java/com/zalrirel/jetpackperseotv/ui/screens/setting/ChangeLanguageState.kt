/*
 * Immutable state for a language change request, defaulting to not loading with a default-built
 * response.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.ChangeLanguageResponse

data class ChangeLanguageState(
    val error:String="",
    val changeLanguageResponse:ChangeLanguageResponse=ChangeLanguageResponse(),
    val isLoading:Boolean = false
)
