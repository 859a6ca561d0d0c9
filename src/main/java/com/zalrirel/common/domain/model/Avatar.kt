/*
 * Immutable avatar record; fields default to empty strings and false.
 */
package com.zalrirel.common.domain.model

data class Avatar(
    val id: String = "",
    val name: String = "",
    val img: String = "",
    val selected: Boolean = false
)
