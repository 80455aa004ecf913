/*
 * Moves a pair of optional amounts, shop_money and presentment_money, across an Android Parcel.
 * writeToParcel and createFromParcel share one layout: a flag, optional shop_money data, a flag,
 * then optional presentment_money data.
 */
package com.app.ixvino.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.ixvino.entity.orders.Shop_money
import com.app.ixvino.entity.orders.Presentment_money

data class TotalPriceSet(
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

    /**
     * Returning 0 declares that the flattened data holds no file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalPriceSet> {
        override fun createFromParcel(parcel: Parcel): TotalPriceSet {
            // readInt() == 0 maps to null, so any nonzero flag counts as present.
            return TotalPriceSet(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Presentment_money.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TotalPriceSet?> {
            return arrayOfNulls(size)
        }
    }
}
