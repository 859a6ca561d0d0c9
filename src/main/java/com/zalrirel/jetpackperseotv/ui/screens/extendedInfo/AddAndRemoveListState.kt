/*
 * Screen state for an add/remove list request: error text, the response and a loading flag.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.zalrirel.common.data.remote.dto.AddAndRemoveResponse

data class AddAndRemoveListState(
    val error: String = "",
    val addAndRemoveResponse: AddAndRemoveResponse  = AddAndRemoveResponse(),
    val isLoading: Boolean = false

    )
