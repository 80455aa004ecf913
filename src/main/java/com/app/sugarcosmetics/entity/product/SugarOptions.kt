/*
 * Holds a titled option group with an optional swatch number, a list of Variants and an optional
 * ProductOptionsKit, and makes it parcelable. writeToParcel and createFromParcel walk the fields
 * in one order. After a presence flag, the nested kit is written inline by its own writeToParcel
 * and rebuilt with ProductOptionsKit.CREATOR.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.home.Variants

class SugarOptions(
    var title: String? = null,
    var swatch: Int? = null,
    var products: ArrayList<Variants>? = null,
    var product_options_kit: ProductOptionsKit? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        val swatchValue = swatch
        if (swatchValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(swatchValue)
        }
        parcel.writeTypedList(products)
        val product_options_kitValue = product_options_kit
        // A null kit writes only 0, and the reader checks that flag before calling the kit's
        // creator, so the kit's own fields are read only when the flag is 1.
        if (product_options_kitValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            product_options_kitValue.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SugarOptions> {
        override fun createFromParcel(parcel: Parcel): SugarOptions {
            return SugarOptions(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createTypedArrayList(Variants.CREATOR),
                if (parcel.readInt() == 0) null else ProductOptionsKit.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SugarOptions?> {
            return arrayOfNulls(size)
        }
    }
}
