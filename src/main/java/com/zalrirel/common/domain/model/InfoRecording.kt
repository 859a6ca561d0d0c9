package com.zalrirel.common.domain.model

/**
 * idRecorded defaults to an empty string.
 */
data class InfoRecording(
    val idRecorded : String = "",
)
