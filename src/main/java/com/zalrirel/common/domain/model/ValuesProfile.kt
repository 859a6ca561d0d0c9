/*
 * Holds one profile record that Gson reads from and writes to JSON, with @SerializedName binding
 * each Kotlin property to its JSON key, so renamed properties such as flagPin still map to keys
 * like flag_pin.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; the
 * properties are var so a profile can be changed after it is built, and each instance gets its own
 * empty canales list.
 */
data class ValuesProfile(
        @SerializedName("id") var id: String = "",
        @SerializedName("img") var img: String = "",
        @SerializedName("pin") var pin: String = "",
        @SerializedName("tipo") var tipo: String = "",
        @SerializedName("nombre") var nombre: String = "",
        @SerializedName("idioma") var idioma: String = "",
        @SerializedName("calidad") var calidad: String = "",
        @SerializedName("flag_pin") var flagPin: Boolean = false,
        @SerializedName("flagPersonalizacion") var flagPersonalizacion: Boolean = false,
        @SerializedName("flag_bloqueo_parental") var flagBloqueoParental: Boolean = false,
        @SerializedName("password_control_parental") var passwordControlParental: String = "",
        @SerializedName("devices") var devices: Devices = Devices(),
        @SerializedName("canales") var canales: ArrayList<Canal> = arrayListOf()
)
