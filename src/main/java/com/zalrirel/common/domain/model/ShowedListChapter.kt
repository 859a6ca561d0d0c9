package com.zalrirel.common.domain.model

/**
 * Playback position (tiempo, in seconds) of one chapter of a series.
 */
data class ShowedListChapter(
    val id: String = "",
    val tiempo: Int = 0
)
