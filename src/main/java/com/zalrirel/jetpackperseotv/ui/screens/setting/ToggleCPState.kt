/*
 * Immutable snapshot pairing a loading flag with a ToggleCPResponse and an error message.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.ToggleCPResponse

data class ToggleCPState (
    val isLoading: Boolean = false,
    val toggleCPResponse: ToggleCPResponse = ToggleCPResponse(),
    val error: String = ""
)
