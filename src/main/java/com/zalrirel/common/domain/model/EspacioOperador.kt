/*
 * Holds one entry of string fields that Gson fills from the JSON keys named in each annotation;
 * because every parameter has a default, any key missing from the JSON leaves its field as an
 * empty string.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class EspacioOperador(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("titulo")
    var titulo: String = "",

    @SerializedName("descripcion")
    var descripcion: String = "",

    @SerializedName("img")
    var img: String = "",

    @SerializedName("url")
    var url: String = ""
)
