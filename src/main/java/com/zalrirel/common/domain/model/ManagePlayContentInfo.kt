/*
 * Holds one play-content item in read-only properties; each defaults to zero, an empty string or
 * list, or a new Rating, so callers can set any subset by name.
 */
package com.zalrirel.common.domain.model

data class ManagePlayContentInfo(
    val id: String = "",
    val type: Int = 0,
    val provider: String = "",
    val title: String = "",
    val startDateUnix: Int = 0,
    val endDateUnix: Int = 0,
    val enabledDate: Int = 0,
    val contentType: Int = 0,
    val genre: List<Int> = listOf(),
    val channelId: String = "",
    val overview: String = "",
    val poster: String = "",
    val duration: Int = 0,
    val releaseDate: Int = 0,
    val rating: Rating = Rating(),
    val urlContent: String = "",
    val metadataId: String = "",
)
