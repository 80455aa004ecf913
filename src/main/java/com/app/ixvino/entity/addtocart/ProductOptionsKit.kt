package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

/**
 * One product picked for a kit: the variant's [title], [product_id] and [variant_id], its
 * [image], the kit's [parent_title] and the stock left.
 */
class ProductOptionsKit(
    val title: String? = null,
    val product_id: Long? = null,
    val variant_id: Long? = null,
    val image: String? = null,
    val parent_title: String? = null,
    val inventory_quantity: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (product_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(product_id)
        }
        if (variant_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(variant_id)
        }
        parcel.writeString(image)
        parcel.writeString(parent_title)
        if (inventory_quantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(inventory_quantity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionsKit> {
        override fun createFromParcel(parcel: Parcel): ProductOptionsKit {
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
