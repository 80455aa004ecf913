package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One way to reach customer care: the [value] to dial or mail, its [type] (one of
 * Constants.Help) and the drawable shown as its [logo].
 */
class Help(
    var value: String? = null,
    var type: String? = null,
    var logo: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type)
        parcel.writeInt(logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Help> {
        override fun createFromParcel(parcel: Parcel): Help {
            return Help(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Help?> {
            return arrayOfNulls(size)
        }
    }
}
