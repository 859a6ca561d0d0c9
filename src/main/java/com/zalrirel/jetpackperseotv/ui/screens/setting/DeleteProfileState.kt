/*
 * Screen state for a delete-profile call, holding error text, the response and a loading flag,
 * empty by default.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.DeleteProfileResponse

data class DeleteProfileState(
    val error: String = "",
    val deleteProfileResponse: DeleteProfileResponse = DeleteProfileResponse(),
    val isLoading: Boolean = false
)
