package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Class Personalizacion to create a Personalization object
 * @param [menu] List of menu elements
 * @param [specificValues] boolean status
 */
data class Personalizacion(
    @SerializedName("menu") var menu: ArrayList<String> = arrayListOf(),
    @SerializedName("specific_values") var specificValues: Boolean = false
)
