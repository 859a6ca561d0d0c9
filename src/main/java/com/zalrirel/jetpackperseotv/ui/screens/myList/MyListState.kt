/*
 * Immutable UI snapshot of a list request; empty error and response mean nothing loaded yet.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList

import com.zalrirel.common.data.remote.dto.MyListResponse

data class MyListState(
    val error: String = "",
    val myListResponse: MyListResponse = MyListResponse(),
    val isLoading: Boolean = false
)
