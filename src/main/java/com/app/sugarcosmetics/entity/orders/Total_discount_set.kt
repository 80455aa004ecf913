/*
 * Carries an optional pair of money objects, shop_money and presentment_money, through Android
 * parcels. writeToParcel writes each field as an int presence flag. When the field is set, that
 * object's own parcel data follows the flag. CREATOR.createFromParcel reads the same sequence back
 * in the same order to rebuild the object.
 */
package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_discount_set(
    var shop_money: Shop_money?,
    var presentment_money: Presentment_money?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Total_discount_set> {
            override fun newArray(size: Int): Array<Total_discount_set?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(input: Parcel): Total_discount_set {
                // Kotlin evaluates constructor arguments left to right, so the shop_money flag and
                // data are read before the presentment_money flag, matching the write order.
                return Total_discount_set(
                    input.readInt().let { if (it == 0) null else Shop_money.CREATOR.createFromParcel(input) },
                    input.readInt().let {
                        // Any nonzero flag counts as present; only 0 yields null.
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
                // A null field is just a 0 with no data, e.g. (null, X) writes 0, 1, then X's
                // data.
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
