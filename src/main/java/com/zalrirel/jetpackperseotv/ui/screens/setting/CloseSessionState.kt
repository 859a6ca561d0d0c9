/*
 * Screen state for a close-session call: by default no error, an empty response and not loading.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.CloseSessionResponse

data class CloseSessionState(
    val error: String = "",
    val closeSessionResponse: CloseSessionResponse = CloseSessionResponse(),
    val isLoading: Boolean = false
)
