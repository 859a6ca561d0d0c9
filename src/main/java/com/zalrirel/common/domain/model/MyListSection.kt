/*
 * Section of movies with a card type, id and pagination; Gson maps movies to the JSON key content.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class MyListSection(
    @SerializedName("content") val movies: List<Movie> = listOf(),
    val cardType: CardType = CardType.PER01,
    val id: String = "",
    val pagination: Pagination = Pagination(0, 0)
)
