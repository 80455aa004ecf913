/*
 * Serializes two nullable money values, shop_money and then presentment_money, into a Parcel and
 * restores them through the CREATOR companion.
 */
package com.app.ixvino.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.ixvino.entity.orders.Shop_money
import com.app.ixvino.entity.orders.Presentment_money

data class TotalLineItemsPriceSet(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?,
) : Parcelable {
    /**
     * The int written before each value tells createFromParcel whether nested data follows: 1
     * means the nested writer's output comes next, and 0 means the next int is the flag for the
     * following field.
     */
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

    companion object CREATOR : Parcelable.Creator<TotalLineItemsPriceSet> {
        override fun createFromParcel(parcel: Parcel): TotalLineItemsPriceSet {
            return TotalLineItemsPriceSet(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Presentment_money.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TotalLineItemsPriceSet?> {
            return arrayOfNulls(size)
        }
    }
}
