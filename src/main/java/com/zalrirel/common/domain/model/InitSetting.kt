/*
 * Holds setting sections and look-and-feel settings, named for Gson and passed between Android
 * components as a Parcelable. The parcel holds the section count, then each section, then the
 * look-and-feel settings.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InitSetting (
    @SerializedName("sections")
    var settingSections: ArrayList<SettingSections> = arrayListOf<SettingSections>(),
    @SerializedName("lookAndFeel")
    var lookAndFeel: LookAndFeelSettings = LookAndFeelSettings()
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many sections to read.
        parcel.writeInt(settingSections.size)
        settingSections.forEach {
            it.writeToParcel(parcel, flags)
        }
        lookAndFeel.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InitSetting> {
        override fun createFromParcel(parcel: Parcel): InitSetting {
            return InitSetting(
                arrayListOf<SettingSections>().apply {
                    // Reads must follow the write order of sections before look-and-feel, or later
                    // values are read from the wrong place.
                    for (i in 0 until parcel.readInt())
                        add(SettingSections.CREATOR.createFromParcel(parcel))
                },
                LookAndFeelSettings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InitSetting?> {
            return arrayOfNulls(size)
        }
    }

}
