/*
 * Parcels a pair of optional money amounts, shop_money and presentment_money, so the object can
 * travel between Android components. writeToParcel puts a presence flag before each amount, and
 * CREATOR reads them back in that same order.
 */
package com.app.ixvino.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.ixvino.entity.orders.Shop_money
import com.app.ixvino.entity.orders.Presentment_money

data class TotalDiscountSet(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    companion object CREATOR : Parcelable.Creator<TotalDiscountSet> {
        override fun createFromParcel(parcel: Parcel): TotalDiscountSet {
            // Each flag gates the nested read: flags 0 then 1 give shop_money = null and let
            // Presentment_money parse the data after the second flag.
            return TotalDiscountSet(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Presentment_money.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TotalDiscountSet?> {
            return arrayOfNulls(size)
        }
    }
}
