/*
 * Passes an immutable holder of two optional money values through Android parcels. Each value is
 * stored as a presence int plus, when present, the nested object's serialised form. CREATOR
 * rebuilds the holder by reading the shop_money segment and then the presentment_money segment,
 * mirroring writeToParcel exactly.
 */
package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_shipping_price_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Total_shipping_price_set> {
            override fun newArray(size: Int): Array<Total_shipping_price_set?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(input: Parcel): Total_shipping_price_set {
                // If one nested reader consumes too much or too little, presentment_money's flag
                // lands on the wrong int.
                return Total_shipping_price_set(
                    input.readInt().let { if (it == 0) null else Shop_money.CREATOR.createFromParcel(input) },
                    input.readInt().let {
                        if (it == 0) null else Presentment_money.CREATOR.createFromParcel(
                            input
                        )
                    }
                )
            }
        }
    }

    /**
     * No file descriptors are written, so 0 is reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        shop_money.let {
            if (it == null) {
                output.writeInt(0)
            } else {
                output.writeInt(1)
                it.writeToParcel(output, flags)
            }
        }
        presentment_money.let {
            // Example: (A, null) writes 1, then A's data, then 0.
            if (it == null) {
                output.writeInt(0)
            } else {
                output.writeInt(1)
                it.writeToParcel(output, flags)
            }
        }
    }

}
