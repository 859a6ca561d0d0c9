package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Shared part of the language file: message texts, language names, genres, error tags and menu.
 * The lists stay null when absent, so the callers' ?.get(i) ?: default fall back.
 */
data class Core(
    @SerializedName("messages") var messages: Messages? = Messages(),
    @SerializedName("languages") var languages: ArrayList<Languages>? = null,
    @SerializedName("genres") var genres: ArrayList<Genres>? = null,
    @SerializedName("tags") var tags: ArrayList<ErrorTags>? = null,
    @SerializedName("menu") var menu: ArrayList<Menu>? = null,
)
