/*
 * Maps a profile-choice reply: DatosPerfil under perfiles plus error, fatalError and message, each
 * tied to its JSON key through SerializedName.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.DatosPerfil
import com.google.gson.annotations.SerializedName

data class ElegirPerfilResponse(
    @SerializedName("perfiles")
    var perfiles: DatosPerfil = DatosPerfil(),
    @SerializedName("error")
    var error: Boolean = false,
    @SerializedName("fatalError")
    var fatalError: Boolean = false,
    @SerializedName("message")
    var message: String = ""
)
