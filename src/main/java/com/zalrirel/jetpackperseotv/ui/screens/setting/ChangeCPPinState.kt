/*
 * Immutable state for a parental-PIN change request, defaulting to not loading with a
 * default-built response.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.ChangeCPPinResponse

data class ChangeCPPinState(
    val isLoading:Boolean = false,
    val changeCPPinResponse: ChangeCPPinResponse = ChangeCPPinResponse(),
    val error:String=""
)
