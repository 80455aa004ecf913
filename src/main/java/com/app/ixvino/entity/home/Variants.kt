package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable

/**
 * One variant (shade, size) of a product as the feed, collection and product screens show it:
 * price, stock, dispatch date, images, swatch and the offers that apply to it.
 */
class Variants(
    val id: Long? = null,
    val title: String? = null,
    var price: Double? = null,
    val compare_at_price: String? = null,
    val inventory_quantity: Int? = null,
    val dispatch_date: String? = null,
    val dispatch_label: String? = null,
    val images: ArrayList<String>? = null,
    val image_id: Long? = null,
    val product_id: Long? = null,
    val parent_title: String? = null,
    var isWishlisted: Boolean? = null,
    val offers: ArrayList<String>? = null,
    val hexCode: String? = null,
    val swatch_url: String? = null,
    val swatch_type: Int? = null,
    val handle: String? = null
) : Parcelable {

    /**
     * Field order here must match createFromParcel. Each nullable number or boolean is preceded
     * by a 1/0 presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(title)
        val price = price
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(compare_at_price)
        if (inventory_quantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(inventory_quantity)
        }
        parcel.writeString(dispatch_date)
        parcel.writeString(dispatch_label)
        parcel.writeStringList(images)
        if (image_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(image_id)
        }
        if (product_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(product_id)
        }
        parcel.writeString(parent_title)
        val wishlisted = isWishlisted
        if (wishlisted == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (wishlisted) 1 else 0)
        }
        parcel.writeStringList(offers)
        parcel.writeString(hexCode)
        parcel.writeString(swatch_url)
        if (swatch_type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(swatch_type)
        }
        parcel.writeString(handle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Variants> {
        override fun createFromParcel(parcel: Parcel): Variants {
            return Variants(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Variants?> {
            return arrayOfNulls(size)
        }
    }
}
