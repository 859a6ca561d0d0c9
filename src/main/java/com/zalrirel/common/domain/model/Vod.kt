/*
 * Holds a flat set of nullable strings that Gson reads from, or writes to, a JSON object whose
 * keys match the property names one for one. Nothing is computed here, so callers read each
 * property directly and must handle null, because any key missing from the JSON leaves its
 * property at the null default. Every property is a var, so a parsed instance can be changed in
 * place. As a data class, its equals, hashCode and copy cover all properties together.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can use to create the instance before it sets fields by reflection. Each SerializedName
 * repeats its property name, which pins the JSON key so that renaming a property in code does not
 * change the format read or written. When writing, Gson by default skips properties that are null.
 */
data class Vod(@SerializedName("nextChapter")
               var nextChapter: String? = null,
               @SerializedName("nextSeason")
               var nextSeason: String? = null,
               @SerializedName("noContents")
               var noContents: String? = null,
               @SerializedName("resume")
               var resume: String? = null,
               @SerializedName("trailer")
               var trailer: String? = null,
               @SerializedName("play")
               var play: String? = null,
               @SerializedName("addToList")
               var addToList: String? = null,
               @SerializedName("removeFromList")
               var removeFromList: String? = null,
               @SerializedName("season")
               var season: String? = null,
               @SerializedName("seasons")
               var seasons: String? = null,
               @SerializedName("shortSeason")
               var shortSeason: String? = null,
               @SerializedName("episode")
               var episode: String? = null,
               @SerializedName("episodes")
               var episodes: String? = null,
               @SerializedName("shortEpisode")
               var shortEpisode: String? = null,
               @SerializedName("details")
               var details: String? = null,
               @SerializedName("suggestions")
               var suggestions: String? = null,
               @SerializedName("duration")
               var duration: String? = null,
               @SerializedName("genre")
               var genre: String? = null,
               @SerializedName("rating")
               var rating: String? = null,
               @SerializedName("actors")
               var actors: String? = null,
               @SerializedName("overview")
               var overview: String? = null,
               @SerializedName("year")
               var year: String? = null,
               @SerializedName("contentWatching")
               var contentWatching: String? = null,
               @SerializedName("exitContent")
               var exitContent: String? = null,
               @SerializedName("lockedContent")
               var lockedContent: String? = null,
               @SerializedName("errorPlayContent")
               var errorPlayContent: String? = null,
               @SerializedName("serie")
               var serie: String? = null,
               @SerializedName("newSeason")
               var newSeason: String? = null,
               @SerializedName("movie")
               var movie: String? = null,
               @SerializedName("trend")
               var trend: String? = null,
               @SerializedName("interesting")
               var interesting: String? = null,
               @SerializedName("showMore")
               var showMore: String? = null,
               @SerializedName("showLess")
               var showLess: String? = null,
               @SerializedName("available")
               var available: String? = null,
               @SerializedName("search")
               var search: String? = null)
