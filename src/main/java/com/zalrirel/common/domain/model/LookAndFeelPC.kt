/*
 * Holds three navigation text labels, each empty by default.
 */
package com.zalrirel.common.domain.model

data class LookAndFeelPC(
    val textBackPrevious: String = "",
    val textFordward: String = "",
    val textRewind: String = ""
)
