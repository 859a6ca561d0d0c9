/*
 * Immutable snapshot of loading flag, LoadProfileResponse and error text, defaulting to idle and
 * empty.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import com.zalrirel.common.data.remote.dto.LoadProfileResponse

data class LoadProfileState (
    val isLoading: Boolean = false,
    val loadProfileResponse: LoadProfileResponse = LoadProfileResponse(),
    val error: String = ""
)
