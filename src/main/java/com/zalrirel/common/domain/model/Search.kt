/*
 * Holds eleven nullable strings mapped by Gson to same-named JSON keys; any key missing from the
 * input stays null.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value matches its property name exactly, including the all-lowercase
 * searchprogram, so renaming a property needs its annotation kept.
 */
data class Search(
    @SerializedName("generalSearch")
    var generalSearch: String? = null,
    @SerializedName("movies")
    var movies: String? = null,
    @SerializedName("series")
    var series: String? = null,
    @SerializedName("titlesFound")
    var titlesFound: String? = null,
    @SerializedName("genres")
    var genres: String? = null,
    @SerializedName("year")
    var year: String? = null,
    @SerializedName("searchSection")
    var searchSection: String? = null,
    @SerializedName("noContents")
    var noContents: String? = null,
    @SerializedName("programName")
    var programName: String? = null,
    @SerializedName("enteringSearch")
    var enteringSearch: String? = null,
    @SerializedName("searchprogram")
    var searchprogram: String? = null,
)
