/*
 * Describes a create-profile button's title, logo and nested Style, filled from JSON by Gson and
 * flattenable into an Android Parcel. Writing and reading must keep the same order: title, then
 * logo, then the Style's own fields, which Style writes and reads itself.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ButtonCreateProfile (
    @SerializedName("title")
    var  title: String = "",

    @SerializedName("logo")
    var  logo: String = "",

    @SerializedName("style")
    var  style: Style = Style()
):Parcelable{
    /**
     * Reads in write order; the !! checks hold for parcels written by writeToParcel because both
     * strings are non-null there, but a null string would throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Style.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(logo)
        style.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonCreateProfile> {
        override fun createFromParcel(parcel: Parcel): ButtonCreateProfile {
            return ButtonCreateProfile(parcel)
        }

        override fun newArray(size: Int): Array<ButtonCreateProfile?> {
            return arrayOfNulls(size)
        }
    }
}
