/*
 * Maps a JSON object describing what a channel is currently showing onto Kotlin fields through
 * Gson, and each @SerializedName annotation sets the JSON key. Start and end times arrive twice,
 * once as text and once as Int Unix values.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor. Gson then
 * leaves absent keys at these defaults (empty string, zero, false, an empty Calificacion), and all
 * fields stay mutable after parsing.
 */
data class CanalActual(
    @SerializedName("id") var id: String = "",
    @SerializedName("id_canal") var idCanal: String = "",
    @SerializedName("nombre") var nombre: String = "",
    @SerializedName("titulo") var titulo: String = "",
    @SerializedName("logo_canal") var logoCanal: String = "",
    @SerializedName("info_ampliada") var infoAmpliada: Boolean = false,
    @SerializedName("genero") var genero: String = "",
    @SerializedName("imagen_url") var imagenUrl: String = "",
    @SerializedName("valoracion") var valoracion: Int = 0,
    @SerializedName("calificacion") var calificacion: Calificacion = Calificacion(),
    @SerializedName("duracion") var duracion: Int = 0,
    @SerializedName("sinopsis") var sinopsis: String = "",
    @SerializedName("h_inicio") var hInicio: String = "",
    @SerializedName("h_inicio_unix") var hInicioUnix: Int = 0,
    @SerializedName("h_final") var hFinal: String = "",
    @SerializedName("h_final_unix") var hFinalUnix: Int = 0,
    @SerializedName("url") var url: String = "",
    @SerializedName("isRecording") var isRecording: Boolean = false,
    @SerializedName("isFavourite") var isFavourite: Boolean = false,
    @SerializedName("bloqueo_parental") var bloqueoParental: Boolean = false,
)
