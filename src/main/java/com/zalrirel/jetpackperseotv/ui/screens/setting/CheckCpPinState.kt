/*
 * Screen state for a CheckCpPin call: by default an empty error, an empty response and not
 * loading.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.CheckCpPinResponse

data class CheckCpPinState(
    val error: String = "",
    val checkCpPinResponse: CheckCpPinResponse = CheckCpPinResponse(),
    val isLoading: Boolean = false
)
