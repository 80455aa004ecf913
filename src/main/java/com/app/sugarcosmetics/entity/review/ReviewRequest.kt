/*
 * Carries a new product review (product id, integer rating, title, description, variants, reviewer
 * name and base64 image strings) as a SugarRequest that can also cross a Parcel. writeToParcel
 * lets the base class write first and then writes the review fields. createFromParcel reads a
 * flagged long and a string for customer_id and device_id, then the review fields, and sets the
 * two ids after construction.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class ReviewRequest(
    var product_id: Long? = null,
    var rating: Int? = null,
    var title: String? = null,
    var description: String? = null,
    var variant_id: ArrayList<Variant>? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var base64: ArrayList<String>? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base fields come first; createFromParcel reads them back in the same order.
        super.writeToParcel(parcel, flags)
        val product_idValue = product_id
        if (product_idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(product_idValue)
        }
        val ratingValue = rating
        // For example, rating 5 writes 1 and then 5, while a null rating writes only 0.
        if (ratingValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(ratingValue)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeTypedList(variant_id)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeStringList(base64)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewRequest> {
        override fun createFromParcel(parcel: Parcel): ReviewRequest {
            // These two reads must match what the base writeToParcel writes, in kind and order. If
            // the base adds or reorders a field, every review field after it is read from the
            // wrong position.
            val customerId = if (parcel.readInt() == 0) null else parcel.readLong()
            val deviceId = parcel.readString()
            return ReviewRequest(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createTypedArrayList(Variant.CREATOR),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            ).apply {
                // Keep the ids that were written, not the ones the base init reads from the session.
                customer_id = customerId
                device_id = deviceId
            }
        }

        override fun newArray(size: Int): Array<ReviewRequest?> {
            return arrayOfNulls(size)
        }
    }
}
