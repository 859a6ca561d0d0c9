/*
 * Replaced whole by AddAndRemoveViewModel on each result; defaults describe an idle state with no
 * error.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList

import com.zalrirel.common.data.remote.dto.AddAndRemoveResponse

data class AddAndRemoveToMyListState(
    val error: String = "",
    val addAndRemoveResponse: AddAndRemoveResponse = AddAndRemoveResponse(),
    val isLoading: Boolean = false
)
