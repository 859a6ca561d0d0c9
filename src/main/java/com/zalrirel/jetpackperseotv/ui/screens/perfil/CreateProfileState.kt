/*
 * Holds the loading flag, the last create-profile response and the error text for profile
 * creation.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import com.zalrirel.common.data.remote.dto.CreateProfileResponse

data class CreateProfileState(
    val isLoading: Boolean = false,
    val createProfileResponse: CreateProfileResponse = CreateProfileResponse(),
    val error: String = ""
)
