/*
 * Screen state for a new-password request: by default an empty error, an empty response and not
 * loading.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.NewPasswordResponse

data class NewPasswordState(
    val error: String = "",
    val newPasswordResponse: NewPasswordResponse = NewPasswordResponse(),
    val isLoading: Boolean = false
)
