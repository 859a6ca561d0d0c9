/*
 * Describes a titled group of Options, mapped from JSON keys by Gson. It is written to a Parcel as
 * the title, the option count and then each option's record. The companion creator reads in the
 * same order.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SettingSections(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("options")
    var options: ArrayList<Options> = arrayListOf(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The title comes first, then the count, then each option. For example, three options give the
     * title, 3 and three Options records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(options.size)
        for (ajuste in options) {
            ajuste.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SettingSections> {
        override fun createFromParcel(parcel: Parcel): SettingSections {
            val titulo = parcel.readString()

            // The count must be read before the records, because it sets how many times the loop
            // runs. A count of zero gives an empty list.
            val ajustesSize = parcel.readInt()
            val ajustes = ArrayList<Options>(ajustesSize)
            for (i in 0 until ajustesSize) {
                // The parcelize-generated creator for Options reads each record that
                // Options.writeToParcel wrote.
                ajustes.add(parcelableCreator<Options>().createFromParcel(parcel))
            }
            return SettingSections(titulo!!,ajustes)
        }

        override fun newArray(size: Int): Array<SettingSections?> {
            return arrayOfNulls(size)
        }
    }
}
