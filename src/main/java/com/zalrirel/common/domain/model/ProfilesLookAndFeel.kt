package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Look and feel of the profiles screen.
 * @param [titulo] title of the screen.
 * @param [function] function name.
 * @param [textoIntroPIN] text shown for PIN entry
 * @param [buttons] buttons list
 */
@Parcelize
data class ProfilesLookAndFeel(
    @SerializedName("titulo")var titulo: String? = null,
    @SerializedName("function") var function: String? = null,
    @SerializedName("textoIntroPIN") var textoIntroPIN: String? = null,
    @SerializedName("buttons") var buttons: ArrayList<Buttons> = arrayListOf()
): Parcelable
