package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * An amount in the currency the customer was shown, beside shop_money in the order's money
 * sets.
 */
class Presentment_money(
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

    companion object CREATOR : Parcelable.Creator<Presentment_money> {
        override fun createFromParcel(parcel: Parcel): Presentment_money {
            return Presentment_money(
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Presentment_money?> {
            return arrayOfNulls(size)
        }
    }
}
