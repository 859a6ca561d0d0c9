/*
 * Holds profile-settings texts, sections and nested button and function settings that Gson fills
 * from JSON, and writes them to an Android Parcel by hand. writeToParcel and
 * Creator.createFromParcel must use the same order: the button, a section count and each section,
 * seven strings, then the functions object. CREATOR is a static field so Android can rebuild
 * instances.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class LookAndFeelSettings(

    @SerializedName("buttonCreateProfile")
    var buttonCreateProfile: ButtonCreateProfile = ButtonCreateProfile(),
    @SerializedName("secciones")
    var secciones: ArrayList<Secciones> = ArrayList(),
    @SerializedName("textChangeProfile")
    var textChangeProfile: String = "",
    @SerializedName("textDeleteProfile")
    var textDeleteProfile: String = "",
    @SerializedName("textPrivateProfile")
    var textPrivateProfile: String = "",
    @SerializedName("textPublicProfile")
    var textPublicProfile: String = "",
    @SerializedName("errorEditProfile")
    var errorEditProfile: String = "",
    @SerializedName("errorPinCode")
    var errorPinCode: String = "",
    @SerializedName("mensajeNoNotificaciones")
    var mensajeNoNotificaciones: String = "",
    @SerializedName("functions")
    var functions: Functions = Functions()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects are written by their own writeToParcel, so the reader must use their matching
     * creators at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            buttonCreateProfile.writeToParcel(this, flags)
            // The count comes first so the reader knows how many section records follow; for
            // example, two sections write 2 and then two records.
            writeInt(secciones.size)
            this@LookAndFeelSettings.secciones.forEach {
                it.writeToParcel(this, flags)
            }
            // The strings follow constructor order, which matches the positional arguments read
            // back in createFromParcel.
            this.writeString(textChangeProfile)
            this.writeString(textDeleteProfile)
            this.writeString(textPrivateProfile)
            this.writeString(textPublicProfile)
            this.writeString(errorEditProfile)
            this.writeString(errorPinCode)
            this.writeString(mensajeNoNotificaciones)
            functions.writeToParcel(this, flags)
        }

    }


    class Creator : Parcelable.Creator<LookAndFeelSettings> {
        override fun createFromParcel(parcel: Parcel): LookAndFeelSettings {
            with(parcel) {
                val buttonCreateProfile = ButtonCreateProfile.CREATOR.createFromParcel(this)
                val secciones = arrayListOf<Secciones>()
                // This reads the count written before the sections, and zero leaves the list
                // empty.
                val size = readInt()
                for (i: Int in 0 until size) {
                    secciones.add(Secciones.CREATOR.createFromParcel(this))
                }
                return LookAndFeelSettings(
                    buttonCreateProfile,
                    secciones,
                    readString()!!,
                    readString()!!,
                    this.readString()!!,
                    this.readString()!!,
                    this.readString()!!,
                    this.readString()!!,
                    this.readString()!!,
                    parcelableCreator<Functions>().createFromParcel(this)
                )
            }

        }

        override fun newArray(size: Int): Array<LookAndFeelSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LookAndFeelSettings> = Creator()
    }
}
