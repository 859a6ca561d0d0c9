/*
 * Immutable UI state for the extended-info screen: error text, loaded response and loading flag,
 * each with an empty default.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.zalrirel.common.data.remote.dto.ExtendedInfoResponse

data class ExtendedInfoState(
    val error: String = "",
    val extendedInfoResponse: ExtendedInfoResponse = ExtendedInfoResponse(),
    val isLoading: Boolean = false,
)
