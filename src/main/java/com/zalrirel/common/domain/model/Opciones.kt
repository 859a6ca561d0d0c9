/*
 * Carries a titled, checkable option with an icon, mapped from JSON by Gson and made Parcelable so
 * it can be passed between Android components.
 */
package com.zalrirel.common.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Opciones(
    @SerializedName("titulo")
    var titulo: String = "",

    @SerializedName("isChecked")
    var isChecked: Boolean = false,

    @SerializedName("icon")
    var icon: String  = "",

) : Parcelable
