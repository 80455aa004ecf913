/*
 * Identifies one product variant by id, title, SKU and image URL, and makes it parcelable so
 * review lists can carry it. The nullable id goes as a flag plus a long and the three strings go
 * as plain strings; createFromParcel reads them back in that order.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

class Variant(
    var variant_id: Long? = null,
    var variant_title: String? = null,
    var sku: String? = null,
    var image_url: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val variant_idValue = variant_id
        // A null id writes only 0. For example, id 42 writes 1 and then 42.
        if (variant_idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(variant_idValue)
        }
        parcel.writeString(variant_title)
        parcel.writeString(sku)
        parcel.writeString(image_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Variant> {
        override fun createFromParcel(parcel: Parcel): Variant {
            return Variant(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Variant?> {
            return arrayOfNulls(size)
        }
    }
}
