/*
 * Immutable UI snapshot of a password-recovery call; defaults mean no error, empty response, idle.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import com.zalrirel.common.data.remote.dto.RecoverPassResponse

data class RecoverPassState(
    val error: String = "",
    val recoverPassResponse: RecoverPassResponse = RecoverPassResponse(),
    val isLoading: Boolean = false
)
