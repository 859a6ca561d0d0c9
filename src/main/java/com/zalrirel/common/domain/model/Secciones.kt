/*
 * Describes a settings section with a title, an icon, a FunctionType and nested Ajustes entries.
 * Gson maps the fields through their SerializedName keys. Parcel support is written by hand, and
 * the reader mirrors the writer field by field.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Secciones(
    @SerializedName("titulo")
    var titulo: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("function")
    var function: FunctionType = FunctionType.PERFIL,
    @SerializedName("ajustes")
    var ajustes: ArrayList<Ajustes> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titulo)
        parcel.writeString(icon)
        // The enum is stored by its constant name. FunctionType.valueOf turns it back, and an
        // unknown name makes valueOf throw IllegalArgumentException.
        parcel.writeString(function.name)
        parcel.writeInt(ajustes.size)
        for (ajuste in ajustes) {
            ajuste.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Secciones> {
        /**
         * Reading must follow the write order: titulo, icon, function name, ajustes count, then
         * the Ajustes records.
         */
        override fun createFromParcel(parcel: Parcel): Secciones {
            val titulo = parcel.readString()
            val icon = parcel.readString()
            val function = FunctionType.valueOf(parcel.readString()!!)
            val ajustesSize = parcel.readInt()
            // The list is presized to the count that was read. A count of zero skips the loop and
            // yields an empty list.
            val ajustes = ArrayList<Ajustes>(ajustesSize)
            for (i in 0 until ajustesSize) {
                // Each pass consumes exactly one record that Ajustes.writeToParcel wrote, so the
                // Ajustes layout must stay in step on both sides.
                ajustes.add(Ajustes.CREATOR.createFromParcel(parcel))
            }
            return Secciones(titulo!!, icon!!,function,ajustes)
        }

        override fun newArray(size: Int): Array<Secciones?> {
            return arrayOfNulls(size)
        }
    }
}
