/*
 * Moves a nullable shop_money and presentment_money pair through an Android Parcel. Each field is
 * encoded as a presence int, then the nested object's own data when the field is non-null. The
 * field order matters because the reader in CREATOR has no tags and relies purely on position.
 */
package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Both fields default to null, so Total_line_items_price_set() builds an empty instance that
 * parcels as two 0 flags.
 */
data class Total_line_items_price_set(
    var shop_money: Shop_money? = null,
    var presentment_money: Presentment_money? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Total_line_items_price_set> {
            override fun newArray(size: Int): Array<Total_line_items_price_set?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(input: Parcel): Total_line_items_price_set {
                // Reading presentment_money first would treat shop_money's data as a flag, so this
                // order must track writeToParcel.
                return Total_line_items_price_set(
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

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        shop_money.let {
            if (it == null) {
                output.writeInt(0)
            } else {
                // Flag 1 tells createFromParcel to hand the following data to Shop_money.CREATOR.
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
