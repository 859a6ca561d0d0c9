/*
 * Holds two error flags, a message and a code, all with defaults.
 */
package com.zalrirel.common.data.remote.dto

data class InitResponse @JvmOverloads constructor(
    val error: Boolean = false,
    val fatal_error: Boolean = false,
    val mensaje: String = "",
    val codigo: String = "0000"
)
