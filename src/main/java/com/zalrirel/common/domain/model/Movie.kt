/*
 * Immutable value holding one movie's data; every property has a default, so Movie() yields blank
 * strings, empty lists, zeros and default Rating and ImageQualitie.
 */
package com.zalrirel.common.domain.model

data class Movie(
    val id: String = "",
    val title: String = "",
    val actors: List<Actor> = listOf(),
    val banner: String = "",
    val contentType: Int = 0,
    val duration: Int = 0,
    val genres: List<Int> = listOf(),
    val idRef: String = "",
    val overview: String = "",
    val poster: String = "",
    val rating: Rating = Rating(),
    val imagesQualities : ImageQualitie = ImageQualitie(),
    val showedPercentageTime: Float = 0f
)
