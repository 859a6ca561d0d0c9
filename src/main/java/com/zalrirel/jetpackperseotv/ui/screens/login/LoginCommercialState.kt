/*
 * Immutable snapshot of one login attempt: loading flag, parsed response and error text.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import com.zalrirel.common.data.remote.dto.LoginResponse

data class LoginCommercialState(
    val isLoading: Boolean = false,
    val loginResponse: LoginResponse = LoginResponse(),
    val error: String = ""
)
