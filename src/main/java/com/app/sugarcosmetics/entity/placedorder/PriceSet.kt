package com.app.ixvino.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.ixvino.entity.orders.Presentment_money
import com.app.ixvino.entity.orders.Shop_money

/**
 * The price_set of a tax line: the amount in the shop's currency and in the one the customer was
 * shown.
 */
class PriceSet(
    var shop_money: Shop_money? = null,
    var presentment_money: Presentment_money? = null
) : Parcelable {
    /**
     * A 0/1 flag goes before each nullable object; createFromParcel reads them in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val shopMoney = shop_money
        if (shopMoney == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            shopMoney.writeToParcel(parcel, flags)
        }
        val presentmentMoney = presentment_money
        if (presentmentMoney == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            presentmentMoney.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceSet> {
        override fun createFromParcel(parcel: Parcel): PriceSet {
            return PriceSet(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Presentment_money.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PriceSet?> {
            return arrayOfNulls(size)
        }
    }
}
