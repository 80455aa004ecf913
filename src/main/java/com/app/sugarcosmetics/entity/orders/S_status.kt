/*
 * Wraps an order's current status string and parcels it as one String, which may be null. Resbody
 * writes it inline after its own presence flag and reads it back through this CREATOR.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

class S_status(
    var current_status: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(current_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<S_status> {
        override fun createFromParcel(parcel: Parcel): S_status {
            return S_status(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<S_status?> {
            return arrayOfNulls(size)
        }
    }
}
