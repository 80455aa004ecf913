package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * An amount in the shop's currency, as it stands inside the order's money sets (for example
 * total_shipping_price_set.shop_money).
 */
class Shop_money(
    var amount: Double? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a null amount; 1 is followed by the value.
        val amountValue = amount
        if (amountValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(amountValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shop_money> {
        override fun createFromParcel(parcel: Parcel): Shop_money {
            return Shop_money(
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Shop_money?> {
            return arrayOfNulls(size)
        }
    }
}
