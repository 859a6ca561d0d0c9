/*
 * Immutable snapshot of loading flag, GetEditProfileResponse and error text; the defaults mean
 * idle with no error.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import com.zalrirel.common.data.remote.dto.GetEditProfileResponse

data class GetEditProfileState (
    val isLoading: Boolean = false,
    val getEditProfileResponse: GetEditProfileResponse = GetEditProfileResponse(),
    val error: String = ""
)
