package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable

/**
 * Filter groups of a collection or search: the values offered (or chosen) per facet. Handed to the
 * filter screen in its bundle.
 */
class TextFacets(
    var product_type: ArrayList<String>? = null,
    var feature: ArrayList<String>? = null,
    var finish: ArrayList<String>? = null,
    var availability: ArrayList<String>? = null,
    var formulation: ArrayList<String>? = null,
    var product_shade: ArrayList<String>? = null,
    var product_concern: ArrayList<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList keeps a null list null; the read order in createFromParcel is the same.
        parcel.writeStringList(product_type)
        parcel.writeStringList(feature)
        parcel.writeStringList(finish)
        parcel.writeStringList(availability)
        parcel.writeStringList(formulation)
        parcel.writeStringList(product_shade)
        parcel.writeStringList(product_concern)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextFacets> {
        override fun createFromParcel(parcel: Parcel): TextFacets {
            return TextFacets(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<TextFacets?> {
            return arrayOfNulls(size)
        }
    }
}
