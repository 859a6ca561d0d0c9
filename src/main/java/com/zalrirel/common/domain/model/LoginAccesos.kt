/*
 * Holds the access flags parsed by Gson from the keys given in each @SerializedName. Every flag
 * defaults to false, so a key missing from the JSON means no access.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Changing an annotation string alters the JSON key that is read.
 */
data class LoginAccesos(
    @SerializedName("flagPD")
    val flagPD: Boolean = false,
    @SerializedName("flagAXN")
    val flagAXN: Boolean = false,
    @SerializedName("flagAMC")
    val flagAMC: Boolean = false,
    @SerializedName("flagMiPlataforma")
    val flagMiPlataforma: Boolean = false,
    @SerializedName("flagNotificaciones")
    val flagNotificaciones: Boolean = false,
    @SerializedName("flagUsuarioPremium")
    val flagUsuarioPremium: Boolean = false,
    @SerializedName("flagPerfilInfantil")
    val flagPerfilInfantil: Boolean = false
)
