/*
 * Describes one product in an order's item list: its handle, image, quantity as text, and product
 * and variant ids. As a Parcelable data class it gets equals, hashCode and copy from these
 * constructor fields. OrderX writes lists of it with writeTypedList and rebuilds them through this
 * CREATOR. The three Strings are written first, then each id behind a 0/1 presence flag, and
 * createFromParcel reads in that same order.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderItem(
    var handle: String? = null,
    var image: String? = null,
    var quantity: String? = null,
    var product_id: Long? = null,
    var variant_id: Long? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(handle)
        parcel.writeString(image)
        parcel.writeString(quantity)
        val product_idValue = product_id
        if (product_idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(product_idValue)
        }
        val variant_idValue = variant_id
        if (variant_idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(variant_idValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            return OrderItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
