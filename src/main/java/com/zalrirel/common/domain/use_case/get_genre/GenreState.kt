/*
 * Immutable state for one genre request; by default there is no error, an empty GenreResponse and
 * no loading.
 */
package com.zalrirel.common.domain.use_case.get_genre

import com.zalrirel.common.data.remote.dto.GenreResponse

data class GenreState(
    val error: String = "",
    val genreResponse: GenreResponse = GenreResponse(),
    val isLoading: Boolean = false
)
