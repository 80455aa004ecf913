/*
 * Converts an optional shop_money and presentment_money amount to and from Parcel form.
 * writeToParcel writes each amount behind a 0/1 flag, and createFromParcel checks those flags in
 * the same order.
 */
package com.app.ixvino.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.ixvino.entity.orders.Shop_money
import com.app.ixvino.entity.orders.Presentment_money

data class TotalTaxSet(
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

    companion object CREATOR : Parcelable.Creator<TotalTaxSet> {
        override fun createFromParcel(parcel: Parcel): TotalTaxSet {
            return TotalTaxSet(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Presentment_money.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that reads
         * typed arrays of this class.
         */
        override fun newArray(size: Int): Array<TotalTaxSet?> {
            return arrayOfNulls(size)
        }
    }
}
