/*
 * Holds settings text and option lists that Gson fills from the annotated JSON keys, and passes
 * them between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * mirror each other: each handles the fields in one fixed order, with the options stored as a
 * count followed by each entry's data.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Ajustes(
    @SerializedName("titulo")
    var titulo: String = "",
    @SerializedName("tipos")
    var tipos: ArrayList<String> = arrayListOf(),
    @SerializedName("opciones")
    var opciones: ArrayList<Opciones> = arrayListOf(),
    @SerializedName("textChangeLanguage")
    var textChangeLanguage: String = "",
    @SerializedName("textoActivarCP")
    var textoActivarCP: String = "",
    @SerializedName("textoBloqueoCanales")
    var textoBloqueoCanales: String = "",
    @SerializedName("textoSeleccionarTodos")
    var textoSeleccionarTodos: String = "",
    @SerializedName("textoCambiarPIN")
    var textoCambiarPIN: String = "",
    @SerializedName("textoNuevoPIN")
    var textoNuevoPIN: String = "",
    @SerializedName("textoRepNuevoPIN")
    var textoRepNuevoPIN: String = ""
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ajustes> = Creator()
    }

    class Creator : Parcelable.Creator<Ajustes> {
        override fun createFromParcel(parcel: Parcel): Ajustes {
            // Reads must follow writeToParcel's order exactly, because moving or adding a field on
            // one side only shifts every later read.
            val titulo = parcel.readString()
            val tipos = parcel.createStringArrayList()
            // The count bounds the loop. With 0 the list stays empty. With 2, both entries' data
            // follow back to back before textChangeLanguage.
            val opcionesSize = parcel.readInt()
            val opciones = ArrayList<Opciones>(opcionesSize)
            for (i in 0 until opcionesSize) {
                opciones.add(parcelableCreator<Opciones>().createFromParcel(parcel))
            }
            val textChangeLanguage = parcel.readString()
            val textoActivarCP = parcel.readString()
            val textoBloqueoCanales = parcel.readString()
            val textoSeleccionarTodos = parcel.readString()
            val textoCambiarPIN = parcel.readString()
            val textoNuevoPIN = parcel.readString()
            val textoRepNuevoPIN = parcel.readString()

            // The fields written are non-null, so !! holds for parcels from writeToParcel. A null
            // read throws NullPointerException.
            return Ajustes(titulo!!, tipos!!, opciones, textChangeLanguage!!, textoActivarCP!!, textoBloqueoCanales!!, textoSeleccionarTodos!!, textoCambiarPIN!!, textoNuevoPIN!!, textoRepNuevoPIN!!)
        }

        override fun newArray(size: Int): Array<Ajustes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titulo)
        parcel.writeStringList(tipos)
        // The size goes first so createFromParcel knows how many inline entries to read.
        parcel.writeInt(opciones.size)
        opciones.forEach { opcion ->
            opcion.writeToParcel(parcel, flags)
        }
        parcel.writeString(textChangeLanguage)
        parcel.writeString(textoActivarCP)
        parcel.writeString(textoBloqueoCanales)
        parcel.writeString(textoSeleccionarTodos)
        parcel.writeString(textoCambiarPIN)
        parcel.writeString(textoNuevoPIN)
        parcel.writeString(textoRepNuevoPIN)
    }
}
