/*
 * Holds a reply with a mutable list of Favoritos plus error, fatalError and message status, each
 * read from its same-named JSON key.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.Favoritos
import com.google.gson.annotations.SerializedName

data class FavoritesResponse(
    @SerializedName("favoritos") var favoritos: ArrayList<Favoritos> = ArrayList(),
    @SerializedName("error") var error: Boolean = false,
    @SerializedName("fatalError") var fatalError: Boolean = false,
    @SerializedName("message") var message: String = ""
)
