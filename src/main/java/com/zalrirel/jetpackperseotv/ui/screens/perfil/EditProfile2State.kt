/*
 * Holds the loading flag, the last edit-profile response and the error text for one edit request.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import com.zalrirel.common.data.remote.dto.EditProfileResponse

data class EditProfile2State(
    val isLoading: Boolean = false,
    val editProfileResponse: EditProfileResponse = EditProfileResponse(),
    val error: String = ""
)
