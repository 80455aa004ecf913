/*
 * Parcels a name/value pair of nullable strings. name is written before value, and
 * createFromParcel reads them back in that same order.
 */
package com.app.ixvino.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class noteAttributesItem(
    val name: String? = null,
    val value: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<noteAttributesItem> {
            override fun newArray(size: Int): Array<noteAttributesItem?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(input: Parcel): noteAttributesItem {
                // readString gives back null where writeString wrote null, so absent fields
                // round-trip; swapping the two reads would exchange name and value.
                return noteAttributesItem(
                    input.readString(),
                    input.readString()
                )
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(name)
        output.writeString(value)
    }

}
