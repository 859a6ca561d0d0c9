/*
 * Holds a search-filter reply with error flags, a message and filter content, each given a default
 * value.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.SearchFIlterContent

data class SearchFilterResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false,
    val data: SearchFIlterContent = SearchFIlterContent()
)
