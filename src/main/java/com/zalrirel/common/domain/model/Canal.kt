package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A channel as the channel list, a channel change and a profile's channel set give it; add marks
 * a channel that is in the profile, active one that is ticked on screen.
 */
data class Canal(
    @SerializedName("id_canal") var id_canal: String = "",
    @SerializedName("nombre") var nombre: String = "",
    @SerializedName("logo_canal") var logo_canal: String = "",
    @SerializedName("titulo") var titulo: String = "",
    @SerializedName("sinopsis") var sinopsis: String = "",
    @SerializedName("imagen_url") var imagenUrl: String = "",
    @SerializedName("url") var url: String = "",
    @SerializedName("isFavourite") var isFavourite: Boolean = false,
    @SerializedName("isRecording") var isRecording: Boolean = false,
    @SerializedName("bloqueo_parental") var bloqueo_parental: Boolean = false,
    @SerializedName("isAdult") var isAdult: Boolean = false,
    @SerializedName("desbloqueo_temporal") var desbloqueoTemporal: Boolean = false,
    @SerializedName("active") var active: Boolean = false,
    @SerializedName("add") var add: Boolean = false,
)
