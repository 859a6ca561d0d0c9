/*
 * Holds the profile-loading payload as one immutable Gson model, mapping the JSON keys to Kotlin
 * properties with SerializedName, so code can read session, profile, channel, content and menu
 * data from a single object.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use; keys
 * absent from the JSON keep their empty defaults. Only espacioOperador is a var holding a mutable
 * ArrayList, so it can change after parsing.
 */
data class LoadProfile(
    @SerializedName("token")
    val token: String = "",
    @SerializedName("idioma")
    val idioma: String = "",
    @SerializedName("usuario")
    val user: String = "",
    @SerializedName("perfil")
    val perfil: PerfilLogin = PerfilLogin(),
    @SerializedName("idPerfil")
    val idProfile: String = "",
    @SerializedName("nombre")
    val nameProfile: String = "",
    @SerializedName("img")
    val imgProfile: String = "",
    @SerializedName("plataforma")
    val platform: String = "",
    @SerializedName("hasProfiles")
    val hasProfiles: Boolean = false,
    @SerializedName("canales")
    val canales: List<Canal> = emptyList(),
    @SerializedName("currentChannel")
    val canalActual: CanalActual = CanalActual(),
    @SerializedName("sleepTime")
    val sleepTime: Long = 0L,
    @SerializedName("futureContents")
    val futureContents: List<FutureContent> = emptyList(),
    @SerializedName("recordings")
    val showedContents: List<ShowedContent> = emptyList(),
    @SerializedName("showedContents")
    val recordedContents: List<RecordedContent> = emptyList(),
    @SerializedName("espacioOperador")
    var espacioOperador: ArrayList<EspacioOperador> = ArrayList(),
    @SerializedName("menu")
    val menu: List<MenuAtv> = emptyList()
)
