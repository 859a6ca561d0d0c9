/*
 * Carries the background, textColor and texto strings, written to a Parcel in that order and
 * rebuilt in the same order by the parcel constructor.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Calificacion(
    val background: String = "",
    val textColor: String = "",
    val texto: String = ""
):Parcelable{
    /**
     * All three fields are non-null, so writeToParcel never writes a null string and these !!
     * checks hold for parcels it produced.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeString(textColor)
        parcel.writeString(texto)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Calificacion> {
        override fun createFromParcel(parcel: Parcel): Calificacion {
            return Calificacion(parcel)
        }

        override fun newArray(size: Int): Array<Calificacion?> {
            return arrayOfNulls(size)
        }
    }
}
