/*
 * Enumerates languages, each constant carrying its lowercase code string.
 */
package com.zalrirel.common.domain.model

enum class IdiomaType(
    val value: String
) {
    ES("es"),
    FR("fr"),
    CA("ca"),
    DE("de"),
    EN("en"),
    EU("eu"),
    GL("gl"),
    IT("it"),
    PT("pt")
}
