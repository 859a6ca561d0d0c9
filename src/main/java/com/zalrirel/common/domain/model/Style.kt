package com.zalrirel.common.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Style of a look-and-feel button. No field of it is read, so it writes nothing to a Parcel and
 * reads nothing back.
 */
class Style : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Style> {
        /**
         * Nothing was written, so a fresh Style is all there is to read back.
         */
        override fun createFromParcel(parcel: Parcel): Style {
            return Style()
        }

        override fun newArray(size: Int): Array<Style?> {
            return arrayOfNulls(size)
        }
    }
}
