/*
 * Groups the items of one sub-order under a status and message, and parcels them. The two Strings
 * go first, then the item list through writeTypedList, which createTypedArrayList with
 * OrderItem.CREATOR reverses.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderX(
    var order_status: String = "",
    var order_message: String? = null,
    var order_items: ArrayList<OrderItem>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_status)
        parcel.writeString(order_message)
        parcel.writeTypedList(order_items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderX> {
        override fun createFromParcel(parcel: Parcel): OrderX {
            // order_status is non-null, so a null read back falls to an empty string. A null and
            // an empty status therefore both come back as empty.
            return OrderX(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.createTypedArrayList(OrderItem.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<OrderX?> {
            return arrayOfNulls(size)
        }
    }
}
