/*
 * Lists four function kinds, each with one string used by Gson and in code.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * value repeats the serialized name, so string comparisons match the JSON.
 */
enum class FunctionType(val value: String) {
    @SerializedName("notificaciones")
    NOTIFICACIONES("notificaciones"),

    @SerializedName("ajustes")
    AJUSTES("ajustes"),

    @SerializedName("perfil")
    PERFIL("perfil"),

    @SerializedName("logout")
    LOGOUT("logout")
}
