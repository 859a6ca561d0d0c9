/*
 * Immutable UI state for a quality-change request: loading flag, server response and error text,
 * all starting idle.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.ChangeQualityResponse

data class ChangeQualityState(
    val isLoading: Boolean = false,
    val changeQualityResponse: ChangeQualityResponse = ChangeQualityResponse(),
    val error:String = ""
)
