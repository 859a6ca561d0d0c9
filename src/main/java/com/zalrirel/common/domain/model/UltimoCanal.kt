/*
 * Holds one channel entry with its programme details; every field has a default, so partial data
 * still builds an instance.
 */
package com.zalrirel.common.domain.model

data class UltimoCanal(
    val id: String = "",
    val id_canal: String = "",
    val nombre: String = "",
    val titulo: String = "",
    val logo_canal: String = "",
    val info_ampliada: Boolean = false,
    val genero: String = "",
    val imagen_url: String = "",
    val duracion: Int = 0,
    val sinopsis: String = "",
    val h_inicio: String = "",
    val h_inicio_unix: Int = 0,
    val h_final: String = "",
    val h_final_unix: Int = 0,
)
