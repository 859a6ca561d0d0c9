/*
 * Gson-mapped logout entry with a title and a function string, which Android can pass between
 * components through a Parcel.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Logout(
    @SerializedName("titulo")
    var titulo: String? = "",

    @SerializedName("function")
    var function: String? = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel must read them back in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titulo)
        dest.writeString(function)
    }

    companion object CREATOR : Parcelable.Creator<Logout> {
        override fun createFromParcel(parcel: Parcel): Logout {
            return Logout(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Logout?> {
            return arrayOfNulls(size)
        }
    }
}
