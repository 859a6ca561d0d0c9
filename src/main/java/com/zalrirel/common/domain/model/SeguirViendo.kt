/*
 * Pairs a metadata id with a time value, which default to empty and zero.
 */
package com.zalrirel.common.domain.model

data class SeguirViendo(
    val metadataid: String = "",
    val time: Int = 0
)
