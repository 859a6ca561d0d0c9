/*
 * Holds a button's optional title and optional Style, filled from JSON by Gson and flattenable
 * into a Parcel. Unlike ButtonCreateProfile, a null style is allowed, so the parcel carries an int
 * flag ahead of the Style's fields.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Buttons (
        @SerializedName("title")
        var  title: String? = null,

        @SerializedName("style")
        var  style: Style? = Style()
):Parcelable{
        // A leading int marks whether a style follows (0 = null)
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A null title is written as a null string and readString returns it as null, so
                // no flag is needed for it.
                parcel.writeString(title)
                // Copying the mutable property into a local lets Kotlin smart-cast it to non-null
                // in the else branch.
                val style = this.style
                if (style == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        style.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<Buttons> {
                override fun createFromParcel(parcel: Parcel): Buttons {
                        return Buttons(parcel)
                }

                override fun newArray(size: Int): Array<Buttons?> {
                        return arrayOfNulls(size)
                }
        }
}
