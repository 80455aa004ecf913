/*
 * Makes a product variant Parcelable so it can be passed in a bundle or intent. writeToParcel
 * writes all eighteen fields in constructor order, and CREATOR.createFromParcel rebuilds the
 * object by reading them back in that same order. Strings and string lists are written directly,
 * while each Long, Double, Int and Boolean field gets a presence flag first. Adding, removing or
 * reordering a field means changing both methods together.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable

/**
 * One variant (shade, size) of a product as the feed, collection and product screens show it:
 * price, stock, dispatch date, images, swatch and the offers that apply to it.
 */
class Variants(
    var id: Long? = null,
    var title: String? = null,
    var price: Double? = null,
    var compare_at_price: String? = null,
    var inventory_quantity: Int? = null,
    var dispatch_date: String? = null,
    var dispatch_label: String? = null,
    var images: ArrayList<String>? = null,
    var image_id: Long? = null,
    var product_id: Long? = null,
    var parent_title: String? = null,
    var isWishlisted: Boolean? = null,
    var offers: ArrayList<String>? = null,
    var hexCode: String? = null,
    var swatch_url: String? = null,
    var swatch_type: String? = null,
    var handle: String? = null,
    /** The variant the product screen shows; set on the screen, not sent by the server. */
    var isSelected: Boolean? = null
) : Parcelable {

    /**
     * Field order here must match createFromParcel. Each nullable number or boolean is preceded
     * by a 1/0 presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: id 123 writes the int 1 and then the long 123. A null id writes only the int 0,
        // so the reader takes one int and skips the long.
        id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(title)
        // price is a Double, so after its flag it goes through writeDouble and is read back with
        // readDouble.
        price.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        parcel.writeString(compare_at_price)
        inventory_quantity.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(dispatch_date)
        parcel.writeString(dispatch_label)
        parcel.writeStringList(images)
        image_id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        product_id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(parent_title)
        // A Boolean takes two ints, the presence flag and then 1 for true or 0 for false. For
        // example, false writes 1, 0, and null writes just 0.
        isWishlisted.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeStringList(offers)
        parcel.writeString(hexCode)
        parcel.writeString(swatch_url)
        parcel.writeString(swatch_type)
        parcel.writeString(handle)
        // isSelected is written last and read last. It is parcelled the same way as isWishlisted,
        // so the variant chosen on a screen survives the trip.
        isSelected.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Variants> {
        override fun createFromParcel(parcel: Parcel): Variants {
            // Each argument is read in the position it was written, a flag first and then the
            // value it guards. For example, a stored 0 for image_id yields null, and the next read
            // is product_id's flag.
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
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator, this returns an array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<Variants?> {
            return arrayOfNulls(size)
        }
    }
}
