/*
 * Groups a canal's name, id, logo and dia with two flags and its Programa list, read from the JSON
 * key data.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class EpgModel(
    val canal: String = "",
    val id_canal: String = "",
    val logo_canal: String = "",
    val dia: String = "",
    @SerializedName("data")
    val programa: List<Programa> = emptyList(),
    val grabable: Boolean = false,
    val habilitado: Boolean = false
)
