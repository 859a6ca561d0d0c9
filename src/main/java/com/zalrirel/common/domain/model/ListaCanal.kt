/*
 * Pairs a title with a list of integer channels, both empty by default.
 */
package com.zalrirel.common.domain.model

data class ListaCanal(
    val titulo: String = "",
    val channels: List<Int> = emptyList(),
)
