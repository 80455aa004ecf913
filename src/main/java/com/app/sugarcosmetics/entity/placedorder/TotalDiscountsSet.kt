/*
 * Wraps an optional shop_money and presentment_money amount and converts them to and from an
 * Android Parcel. Each amount is written behind an int flag, 1 when present and 0 when null, and
 * createFromParcel must read the flags in the same order.
 */
package com.app.ixvino.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.ixvino.entity.orders.Shop_money
import com.app.ixvino.entity.orders.Presentment_money

data class TotalDiscountsSet(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is still written when a field is null, because the reader does a readInt for
        // every field; leaving it out would shift every later read.
        if (shop_money == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
        if (presentment_money == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            presentment_money.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalDiscountsSet> {
        override fun createFromParcel(parcel: Parcel): TotalDiscountsSet {
            return TotalDiscountsSet(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Presentment_money.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TotalDiscountsSet?> {
            return arrayOfNulls(size)
        }
    }
}
