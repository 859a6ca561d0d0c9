/*
 * Holds one season's name, overview, numbers and chapter list, and writes itself to an Android
 * Parcel by hand. The companion creator reads the fields back in the same order that writeToParcel
 * writes them.
 */
package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Season(
    val name: String = "",
    val overview: String = "",
    val seasonNumber: Int = 0,
    val episodesCount: Int = 0,
    val chapters: List<Chapter> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is name, overview, seasonNumber, episodesCount, chapter count, then each
     * chapter's own record. createFromParcel depends on this exact order, so both methods must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(overview)
        parcel.writeInt(seasonNumber)
        parcel.writeInt(episodesCount)
        // The count comes before the chapters so the reader knows how many records follow. For
        // example, two chapters write 2 and then two chapter records.
        parcel.writeInt(chapters.size)
        for (chapter in chapters) {
            chapter.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel): Season {
            val name = parcel.readString()
            val overview = parcel.readString()
            val seasonNumber = parcel.readInt()
            val episodesCount = parcel.readInt()
            // This builds a list of the size that was just read, and each element consumes one
            // Chapter record in order. A count of zero gives an empty list.
            val chapters = List(parcel.readInt()) {
                parcelableCreator<Chapter>().createFromParcel(parcel)
            }
            return Season(name!!, overview!!, seasonNumber, episodesCount, chapters)
        }

        override fun newArray(size: Int): Array<Season?> {
            return arrayOfNulls(size)
        }
    }
}
