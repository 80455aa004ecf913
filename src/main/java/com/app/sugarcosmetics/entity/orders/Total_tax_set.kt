/*
 * Lets a pair of optional shop and presentment money objects travel inside a Parcel. writeToParcel
 * prefixes each field with 1 or 0 to say whether its data follows. createFromParcel checks those
 * prefixes in the same order to decide whether to call the nested CREATOR or use null.
 */
package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_tax_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Total_tax_set> {
            override fun newArray(size: Int): Array<Total_tax_set?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(input: Parcel): Total_tax_set {
                // The two reads must stay in this order because the stream carries no field names.
                return Total_tax_set(
                    input.readInt().let { if (it == 0) null else Shop_money.CREATOR.createFromParcel(input) },
                    input.readInt().let {
                        // A missing presentment_money costs only its 0 flag.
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
                // Flag 1 is followed immediately by shop_money's own parcel data.
                output.writeInt(1)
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
