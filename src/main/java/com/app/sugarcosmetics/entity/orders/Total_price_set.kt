/*
 * Serialises a total built from an optional shop amount and an optional presentment amount into a
 * Parcel and back. writeToParcel emits a flag, then the data if present, for shop_money first and
 * presentment_money second. createFromParcel decodes those two segments in the same sequence.
 */
package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_price_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Total_price_set> {
            override fun newArray(size: Int): Array<Total_price_set?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(input: Parcel): Total_price_set {
                // Arguments are read left to right, so the first flag belongs to shop_money.
                return Total_price_set(
                    input.readInt().let { if (it == 0) null else Shop_money.CREATOR.createFromParcel(input) },
                    input.readInt().let {
                        // Only a flag of exactly 0 yields null; any other value leads to a nested
                        // read.
                        if (it == 0) null else Presentment_money.CREATOR.createFromParcel(
                            input
                        )
                    }
                )
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        shop_money.let {
            if (it == null) {
                output.writeInt(0)
            } else {
                output.writeInt(1)
                // The nested writer appends its data directly after the flag, in the position the
                // reader expects.
                it.writeToParcel(output, flags)
            }
        }
        presentment_money.let {
            if (it == null) {
                output.writeInt(0)
            } else {
                output.writeInt(1)
                it.writeToParcel(output, flags)
            }
        }
    }

}
