/*
 * Gson-mapped profile-screen settings; every field has a default, so Gson uses the no-argument
 * constructor.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep empty strings, an empty list or limit 0.
 */
data class DatosPerfil(
    @SerializedName("title") var title: String = "",
    @SerializedName("backgroundColor") var backgroundColor: String = "",
    @SerializedName("textColor") var textColor: String = "",
    @SerializedName("textOnline") var textOnline: String = "",
    @SerializedName("options") var options: ArrayList<OpcionPerfiles> = arrayListOf(),
    @SerializedName("textPIN") var textPIN: String = "",
    @SerializedName("limite_perfiles") var limitePerfiles: Int = 0
)
