/*
 * Pairs each platform with a text value and a section number; Gson reads and writes each constant
 * by its SerializedName, not by its value.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

enum class TipoPlataforma(
    val value: String,
    val section: Int
) {

    @SerializedName("Fit")
    FIT("PerseoFit", 4),

    @SerializedName("Podcast")
    PODCAST("Podcast", 4),

    @SerializedName("E-learning")
    ELearning("E-Learning", 4),

    /**
     * Gson maps an empty string to this constant, the only one with section 3.
     */
    @SerializedName("")
    PerseoTV("PerseoTV", 3);

}
