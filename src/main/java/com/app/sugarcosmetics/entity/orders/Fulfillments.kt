/*
 * Makes a shipment record Parcelable. Five strings are written and read back in the same order,
 * followed by the line items, which are written as a typed list and rebuilt with
 * Line_items.CREATOR.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

class Fulfillments(
    var status: String? = null,
    var shipment_status: String? = null,
    var updated_at: String? = null,
    var tracking_number: String? = null,
    var tracking_url: String? = null,
    var line_items: ArrayList<Line_items> = ArrayList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(shipment_status)
        parcel.writeString(updated_at)
        parcel.writeString(tracking_number)
        parcel.writeString(tracking_url)
        parcel.writeTypedList(line_items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fulfillments> {
        override fun createFromParcel(parcel: Parcel): Fulfillments {
            // line_items defaults to an empty list, so it is never null when written. On read, a
            // null from createTypedArrayList falls back to an empty list, which keeps line_items
            // non-null.
            return Fulfillments(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createTypedArrayList(Line_items.CREATOR) ?: ArrayList()
            )
        }

        override fun newArray(size: Int): Array<Fulfillments?> {
            return arrayOfNulls(size)
        }
    }
}
