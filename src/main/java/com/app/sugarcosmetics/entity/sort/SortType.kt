/*
 * Pairs a sort label with an optional key and makes the pair parcelable. label is non-null, so
 * createFromParcel turns a null read into an empty string. key is written and read as a plain
 * nullable string.
 */
package com.app.sugarcosmetics.entity.sort

import android.os.Parcel
import android.os.Parcelable

class SortType(
    var label: String = "",
    var key: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortType> {
        override fun createFromParcel(parcel: Parcel): SortType {
            return SortType(
                parcel.readString() ?: "",
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SortType?> {
            return arrayOfNulls(size)
        }
    }
}
