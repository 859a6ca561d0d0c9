/*
 * Immutable state for a genre-list request; by default there is no error, an empty
 * GetGenresResponse and no loading.
 */
package com.zalrirel.common.domain.use_case.get_genre

import com.zalrirel.common.data.remote.dto.GetGenresResponse

data class GenresState(
    val error: String = "",
    val genresResponse: GetGenresResponse = GetGenresResponse(),
    val isLoading: Boolean = false
)
