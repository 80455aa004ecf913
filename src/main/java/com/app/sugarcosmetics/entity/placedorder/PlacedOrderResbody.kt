/*
 * Wraps the customer_id of a placed order and parcels it as one nullable String.
 * PlacedOrderDetailsResponse writes it inline after a presence flag and reads it back through this
 * CREATOR.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

class PlacedOrderResbody(
    var customer_id: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customer_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlacedOrderResbody> {
        override fun createFromParcel(parcel: Parcel): PlacedOrderResbody {
            return PlacedOrderResbody(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlacedOrderResbody?> {
            return arrayOfNulls(size)
        }
    }
}
