/*
 * Plain EPG display settings (colours, texts, backgrounds and a Header), all defaulting to empty
 * strings or zero.
 */
package com.zalrirel.common.domain.model

/**
 * With no SerializedName annotations, Gson would match JSON keys to these exact property names.
 */
data class LookAndFeelEpg(
    val titulo: String = "",
    val color: String = "",
    val colorHora: String = "",
    val backgroundColor: String = "",
    val borderColor: String = "",
    val futureDays: Int = 0,
    val pastDays: Int = 0,
    val separador: String = "",
    val fondo1: String = "",
    val fondo2: String = "",
    val textoNoEPG: String = "",
    val textoSetDay: String = "",
    val textSelectDay: String = "",
    val textoAyer: String = "",
    val textoHoy: String = "",
    val textoManana: String = "",
    val textoDias: String = "",
    val colorSubText: String = "",
    val header: Header = Header()
)
