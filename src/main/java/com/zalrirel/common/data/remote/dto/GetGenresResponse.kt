/*
 * Holds the list of genres from a response, empty by default.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.Genres

data class GetGenresResponse @JvmOverloads constructor(
    val genres: List<Genres> = emptyList()
)
