/*
 * Holds the session data returned by a login, which Gson fills from JSON keys (mostly Spanish)
 * through each @SerializedName. Nested types carry the channels, profile, recorded and upcoming
 * content, look-and-feel and layout. Every parameter has a default, so Kotlin emits a no-argument
 * constructor, and Gson keeps these defaults for any key absent from the payload.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, for example user from "usuario" and
 * idProfile from "idPerfil". Gson reads and writes only the annotated name, so renaming a property
 * leaves the wire format unchanged, while editing an annotation breaks parsing.
 */
data class Login(
    @SerializedName("token")
    val token: String = "",
    @SerializedName("idioma")
    val idioma: String = "",
    @SerializedName("usuario")
    val user: String = "",
    @SerializedName("idPerfil")
    val idProfile: String = "",
    @SerializedName("nombre")
    val nameProfile: String = "",
    @SerializedName("img")
    val imgProfile: String = "",
    @SerializedName("plataforma")
    val platform: String = "",
    @SerializedName("tipoPlataforma")
    val tipoPlataforma: TipoPlataforma = TipoPlataforma.FIT,
    @SerializedName("hasProfiles")
    val hasProfiles: Boolean = false,
    @SerializedName("canales")
    val canales: List<Canal> = listOf(),
    @SerializedName("canal_actual")
    val canalActual: Channel = Channel(),
    @SerializedName("perfil")
    val perfil: LoginPerfil = LoginPerfil(),
    @SerializedName("sleepTime")
    val sleepTime: Long = 0,
    @SerializedName("color")
    val color: String = "",
    @SerializedName("futureContents")
    val futureContents: ArrayList<FutureContent> = ArrayList(),
    @SerializedName("recordings")
    val showedContents: ArrayList<ShowedContent> = arrayListOf(),
    @SerializedName("showedContents")
    val recordedContents: ArrayList<RecordedContent> = ArrayList(),
    @SerializedName("lookAndFeel")
    val lookAndFeel: LookAndFeelLogin = LookAndFeelLogin(),
    @SerializedName("layout")
    val layout: LayoutPlatform = LayoutPlatform()
)
