/*
 * Makes an immutable pair of optional shop and presentment money values passable through a Parcel.
 * Each field is laid out as a flag int, 0 for absent and 1 for present, followed by the nested
 * object's data. writeToParcel produces this layout, and CREATOR.createFromParcel consumes it
 * field by field in the identical order.
 */
package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_discounts_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Total_discounts_set> {
            override fun newArray(size: Int): Array<Total_discounts_set?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(input: Parcel): Total_discounts_set {
                // The reads mirror writeToParcel, and each nested CREATOR must consume exactly
                // what its writeToParcel wrote, or the following flag is misread.
                return Total_discounts_set(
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
     * Nothing here writes file descriptors, so the content mask is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        shop_money.let {
            if (it == null) {
                // Writing only the 0 flag makes the reader skip the nested createFromParcel call
                // for this field.
                output.writeInt(0)
            } else {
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
