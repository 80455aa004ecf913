/*
 * One titled text block, a title and a msg, listed in Product's html_body_v2. It is parcelled as
 * two nullable Strings in that order. Product writes lists of it with writeTypedList and rebuilds
 * them with this CREATOR.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

class HtmlBody(
    var title: String? = null,
    var msg: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HtmlBody> {
        override fun createFromParcel(parcel: Parcel): HtmlBody {
            return HtmlBody(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HtmlBody?> {
            return arrayOfNulls(size)
        }
    }
}
