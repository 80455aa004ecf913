/*
 * Lets a kit product travel between screens as a Parcelable. writeToParcel flattens the fields in
 * a fixed order, and CREATOR.createFromParcel reads them back in that same order. Each nullable
 * number is preceded by an int flag: 0 for null, or 1 followed by the value.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

/**
 * One product picked for a kit: the variant's [title], [product_id] and [variant_id], its
 * [image], the kit's [parent_title] and the stock left.
 */
class ProductOptionsKit(
    var title: String? = null,
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var image: String? = null,
    var parent_title: String? = null,
    var inventory_quantity: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Example: product_id 42 writes 1 and then 42, while a null product_id writes only 0, so
        // the reader takes the flag and reads no long.
        product_id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        variant_id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(image)
        parcel.writeString(parent_title)
        inventory_quantity.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ProductOptionsKit> {
        override fun createFromParcel(parcel: Parcel): ProductOptionsKit {
            // Arguments are read in constructor order, which is also the write order. Each flag
            // decides whether a value follows it, so a single mismatch shifts every later field.
            return ProductOptionsKit(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductOptionsKit?> {
            return arrayOfNulls(size)
        }
    }
}
