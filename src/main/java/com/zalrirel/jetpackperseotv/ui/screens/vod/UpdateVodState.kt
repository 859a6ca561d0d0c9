/*
 * Immutable UI state for a VOD update request, holding error text, the response and a loading
 * flag.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.data.remote.dto.UpdateVodResponse

data class UpdateVodState(
    val error: String = "",
    val updateVodResponse: UpdateVodResponse = UpdateVodResponse(),
    val isLoading: Boolean = false
)
