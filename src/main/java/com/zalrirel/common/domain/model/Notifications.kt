/*
 * Notification entry that Gson can fill from JSON and Android can pass through a Parcel, where the
 * three strings are written and read back in one fixed order.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Notifications(
    @SerializedName("titulo")
    var titulo: String = "",
    @SerializedName("function")
    var function: String = "",
    @SerializedName("icon")
    var icon: String = ""
) : Parcelable {

    /**
     * Order must match createFromParcel, which reads titulo, function and icon in that sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titulo)
        parcel.writeString(function)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Notifications> {
        override fun createFromParcel(parcel: Parcel): Notifications {
            // The !! assertions throw if the parcel holds a null string at any of the three
            // positions.
            return Notifications(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Notifications?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notifications> = Creator()
    }
}
