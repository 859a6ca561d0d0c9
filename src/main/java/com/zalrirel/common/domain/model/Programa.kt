/*
 * Carries one listing's times, titles, image and channel flags, and can travel between Android
 * components as a Parcelable.
 */
package com.zalrirel.common.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code; canal, grabable and habilitado stay mutable after
 * construction.
 */
@Parcelize
data class Programa(
    val info_ampliada: Boolean = false,
    val id: String = "",
    val ini: String = "",
    val fin: String = "",
    val h_inicio_unix: Int = 0,
    val h_final_unix: Int = 0,
    val programa: String = "",
    val genero: String = "",
    val img: String = "",
    val duracion: Int = 0,
    var canal:String = "",
    val reproducible:Boolean = false,
    var grabable:Boolean = false,
    var habilitado:Boolean = false,
    @SerializedName("logo_canal") val logo_canal:String = ""
) : Parcelable
