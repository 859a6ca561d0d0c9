/*
 * Describes an upcoming item with its channel, start time and alert-state flags.
 */
package com.zalrirel.common.domain.model

/**
 * The first five fields have no defaults and must always be supplied.
 */
data class FutureContent(
    val idChannel: String,
    val logo: String,
    val title: String,
    val image: String,
    val start: Long,
    val _noalert: Boolean = false,
    val _alert15: Boolean = false,
    val _alert5: Boolean = false,
    val _failed: Boolean = false
)
