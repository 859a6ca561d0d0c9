/*
 * UI state for a play-content request, where the defaults (no error, default response, not
 * loading) describe the idle state.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.data.remote.dto.ManagePlayContentResponse

data class ManagePlayContentState(
    val error: String = "",
    val managePlayContentResponse: ManagePlayContentResponse = ManagePlayContentResponse(),
    val isLoading: Boolean = false
)
