package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Class Perfiles to create a profiles object
 * @param valuesProfile (ValuesProfile)
 * @param lookAndFeel (String)
 */
data class Perfiles(
    @SerializedName("valuesProfile") var valuesProfile: ValuesProfile = ValuesProfile(),
    @SerializedName("lookAndFeel") var lookAndFeel: String = ""
)
