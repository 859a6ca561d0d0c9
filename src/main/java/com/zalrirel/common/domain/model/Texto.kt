/*
 * Groups seven text values, each defaulting to an empty string, so callers may set only some of
 * them.
 */
package com.zalrirel.common.domain.model

data class Texto(
    val textoNombre: String = "",
    val textoTipo: String = "",
    val textoSiguiente: String = "",
    val textoAnterior: String = "",
    val textoPin: String = "",
    val tituloPin: String = "",
    val tituloAvatar: String = ""
)
