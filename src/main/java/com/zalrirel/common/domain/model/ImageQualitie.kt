/*
 * Holds low-quality banner and poster strings, both empty by default.
 */
package com.zalrirel.common.domain.model

data class ImageQualitie(
    val low_banner: String = "",
    val low_poster: String = ""
)
