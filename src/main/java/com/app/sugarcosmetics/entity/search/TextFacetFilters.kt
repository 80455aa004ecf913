/*
 * Holds chosen filter values for product type, feature and finish as string lists that can be put
 * in a Parcel. Each list is written with writeStringList and rebuilt with createStringArrayList in
 * the same order. A null list comes back null and an empty one comes back empty.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable

class TextFacetFilters(
    var product_type: ArrayList<String>? = null,
    var feature: ArrayList<String>? = null,
    var finish: ArrayList<String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(product_type)
        parcel.writeStringList(feature)
        parcel.writeStringList(finish)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextFacetFilters> {
        override fun createFromParcel(parcel: Parcel): TextFacetFilters {
            return TextFacetFilters(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<TextFacetFilters?> {
            return arrayOfNulls(size)
        }
    }
}
