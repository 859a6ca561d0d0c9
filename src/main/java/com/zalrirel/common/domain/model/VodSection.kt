/*
 * Holds one titled section of movies with its card type, filter and pagination data; in JSON the
 * movies come from the key content.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class VodSection(
    val title: String = "",
    @SerializedName("content") val movies: List<Movie> = emptyList(),
    val cardType: CardType = CardType.PER02,
    val id: String = "",
    val filters: String = "",
    val type: String = "",
    val filtersId: String = "",
    val pagination: Pagination = Pagination(0,0)
)
