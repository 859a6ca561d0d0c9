/*
 * Immutable detail record for one content item, with every property defaulted so an instance can
 * be built with no arguments or with only some fields.
 */
package com.zalrirel.common.domain.model

/**
 * As a data class, equals, hashCode and copy use every constructor property; only ultimoCapitulo
 * is nullable, yet it defaults to a new UltimoCapitulo, so it is null only when a caller passes
 * null.
 */
data class ExtendedInfoDetail(
    val id: String = "",
    val actors: List<Actor> = emptyList(),
    val banner: String = "",
    val channelId: String = "",
    val duration: Int = 0,
    val enabledDate: Int = 0,
    val genres: List<Int> = emptyList(),
    val metadataId: String = "",
    val overview: String = "",
    val poster: String = "",
    val provider: String = "",
    val rating: Rating = Rating(),
    val releaseDate: Int = 0,
    val expirationDate: Int = 0,
    val miLista: Boolean = false,
    val reproducible: Boolean = false,
    val grabable: Boolean = false,
    val seasons: List<Season> = emptyList(),
    val title: String = "",
    val titleContent: String = "",
    val trailer: String = "",
    val urlContent: String = "",
    val showedList: ShowedList = ShowedList(),
    val showedListChapter: List<ShowedListChapter> = emptyList(),
    val ultimoCapitulo: UltimoCapitulo?= UltimoCapitulo(),
    val imagesQualities: ImageQualitie = ImageQualitie()


)
