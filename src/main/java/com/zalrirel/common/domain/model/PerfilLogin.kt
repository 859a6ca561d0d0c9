package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Class Profile to create a list of profile
 * @param [idPerfil] Profile identity
 * @param [hasProfiles] Whether profiles exist
 * @param [plataforma] Profile plataforma
 * @param [img] Profile image to show
 * @param [nombre] Profile name
 * @param [tipo] Profile type
 * @param [flagBloqueParental] Parental lock flag
 * @param [flagpin] Active Pin Value
 */
data class PerfilLogin(
    @SerializedName("idPerfil") var idPerfil: String? = null,
    @SerializedName("hasProfiles") var hasProfiles: Boolean? = null,
    @SerializedName("plataforma") var plataforma: String? = null,
    @SerializedName("img") var img: String? = null,
    @SerializedName("nombre") var nombre: String? = null,
    @SerializedName("tipo") var tipo: String? = null,
    @SerializedName("flag_bloqueo_parental") val flagBloqueParental: Boolean = false,
    @SerializedName("flag_pin") val flagpin: Boolean = false
)
