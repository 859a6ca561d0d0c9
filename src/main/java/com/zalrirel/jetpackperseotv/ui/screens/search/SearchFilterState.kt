/*
 * Holds one snapshot of search screen state: error text, search response and loading flag.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import com.zalrirel.common.data.remote.dto.SearchFilterResponse

data class SearchFilterState(
    val error: String = "",
    val searchFilterResponse: SearchFilterResponse = SearchFilterResponse(),
    val isLoading: Boolean = false
)
