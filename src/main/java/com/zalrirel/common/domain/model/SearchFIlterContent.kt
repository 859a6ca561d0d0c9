/*
 * Holds one page of movie results together with its pagination state.
 */
package com.zalrirel.common.domain.model

data class SearchFIlterContent(
    val content: List<Movie> = listOf(),
    val pagination: Pagination = Pagination()
)
