package com.zalrirel.common.domain.model

/**
 * Whether the content is a favourite and where its playback was left.
 */
data class ShowedList(
    val favourite: Boolean = false,
    val seguirViendo: SeguirViendo = SeguirViendo()
)
