/*
 * Moves a tax line's title, price, rate and nested PriceSet through an Android Parcel. writeString
 * carries a null title by itself, each other field gets an int flag first, and createFromParcel
 * reads everything back in the same order.
 */
package com.app.ixvino.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class TaxLines(
    val title: String?,
    val price: Double?,
    val rate: Double?,
    val price_set: PriceSet?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A primitive double cannot hold null, so a flag goes first: price = null writes only 0,
        // while price = 9.5 writes 1 and then 9.5.
        if (price == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (rate == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(rate)
        }
        if (price_set == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            price_set.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxLines> {
        override fun createFromParcel(parcel: Parcel): TaxLines {
            // Constructor arguments are evaluated left to right, which matches the order
            // writeToParcel used.
            return TaxLines(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else PriceSet.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TaxLines?> {
            return arrayOfNulls(size)
        }
    }
}
