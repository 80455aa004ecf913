package com.app.ixvino.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.ixvino.entity.orders.Shop_money

/**
 * Unlike the sibling sets, this holds only shop_money, so its parcel form is one flag plus the
 * Shop_money data when present.
 */
data class TotalShippingPriceSet(
    val shop_money: Shop_money? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (shop_money == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalShippingPriceSet> {
        /**
         * Consumes exactly one flag and, if it is nonzero, the Shop_money data.
         */
        override fun createFromParcel(parcel: Parcel): TotalShippingPriceSet {
            return TotalShippingPriceSet(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TotalShippingPriceSet?> {
            return arrayOfNulls(size)
        }
    }
}
