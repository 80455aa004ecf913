/*
 * Holds one review of a product and makes it parcelable so that ProductRating can carry a list of
 * them. writeToParcel and createFromParcel must stay in lockstep. Nullable product_id and rating
 * go as a flag followed by the value, variant_id goes as a typed list of Variant, and imageURL
 * goes as a string list.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.product.Variant

class CustomerReview(
    var review_id: String? = null,
    var product_id: Long? = null,
    var variant_id: ArrayList<Variant>? = null,
    var rating: Float? = null,
    var title: String? = null,
    var description: String? = null,
    var imageURL: ArrayList<String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(review_id)
        val product_idValue = product_id
        // Flag 0 alone marks a null id. For example, id 1001 writes 1 and then 1001, and the
        // reader takes the long only after it sees a non-zero flag.
        if (product_idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(product_idValue)
        }
        parcel.writeTypedList(variant_id)
        val ratingValue = rating
        if (ratingValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Rating is written as a float, so a value such as 4.5 survives the trip unchanged.
            parcel.writeFloat(ratingValue)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        // A null imageURL list reads back as null through createStringArrayList, while an empty
        // list reads back as empty.
        parcel.writeStringList(imageURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerReview> {
        override fun createFromParcel(parcel: Parcel): CustomerReview {
            return CustomerReview(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createTypedArrayList(Variant.CREATOR),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CustomerReview?> {
            return arrayOfNulls(size)
        }
    }
}
