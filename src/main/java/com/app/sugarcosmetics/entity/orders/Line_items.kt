/*
 * Holds one line of an order (product, variant, quantity, price, rating, and its shipment and
 * tracking fields) and lets it cross Android component boundaries as a Parcelable. writeToParcel
 * flattens the fields in declaration order, and CREATOR.createFromParcel reads them back in that
 * same order, so the two must always change together. Nullable numbers travel behind an Int
 * presence flag: 0 for null, or 1 followed by the value. Strings are written directly because
 * writeString and readString carry null themselves.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

class Line_items(
    var id: Long? = null,
    var variant_id: Long? = null,
    var sku: String? = null,
    var name: String? = null,
    var variant_title: String? = null,
    var product_id: Long? = null,
    var image_url: String? = null,
    var title: String? = null,
    var quantity: Int? = null,
    var price: Double? = null,
    var rating: Int? = null,
    var fulfillment_status: String? = null,
    var updated_at: String? = null,
    var shipment_status: String? = null,
    var tracking_number: String? = null,
    var tracking_url: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val idValue = id
        // Example: id = 42 writes 1 then the long 42. id = null writes only 0, and the reader then
        // skips readLong for that slot.
        if (idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(idValue)
        }
        val variant_idValue = variant_id
        if (variant_idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(variant_idValue)
        }
        parcel.writeString(sku)
        parcel.writeString(name)
        parcel.writeString(variant_title)
        val product_idValue = product_id
        if (product_idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(product_idValue)
        }
        parcel.writeString(image_url)
        parcel.writeString(title)
        val quantityValue = quantity
        if (quantityValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(quantityValue)
        }
        val priceValue = price
        if (priceValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(priceValue)
        }
        val ratingValue = rating
        if (ratingValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(ratingValue)
        }
        parcel.writeString(fulfillment_status)
        parcel.writeString(updated_at)
        parcel.writeString(shipment_status)
        parcel.writeString(tracking_number)
        parcel.writeString(tracking_url)
    }

    /**
     * 0 means the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Line_items> {
        override fun createFromParcel(parcel: Parcel): Line_items {
            // The arguments are positional, so each read must line up with both the constructor
            // parameter and the matching write. A field moved on one side only shifts every later
            // read and gives them the wrong types.
            return Line_items(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The framework uses this to size arrays of this type, and every slot starts null.
         */
        override fun newArray(size: Int): Array<Line_items?> {
            return arrayOfNulls(size)
        }
    }
}
