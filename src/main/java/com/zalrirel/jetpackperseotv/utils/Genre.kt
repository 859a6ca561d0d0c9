/*
 * Looks up a genre by value in the language response's genre list; the first match wins, and a
 * missing list or no match returns a Genres of empty strings.
 */
package com.zalrirel.jetpackperseotv.utils

import com.zalrirel.common.domain.model.Genres
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

object Genre {
    /**
     * Read once, when this object is first accessed.
     */
    private val genres: ArrayList<Genres>? =
        JetpackPerseoTV.languageResponse.core?.genres

    fun findGenreByValue(value: String): Genres {
        genres?.let {
            for (genre: Genres in it) {
                if (genre.value == value) {
                    return genre
                }
            }
        }
        return Genres("", "", "")
    }
}
