/*
 * Holds a product's rating summary (average, count, review images and customer reviews) and lets
 * it cross an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep one field
 * order. Nullable numbers go as a flag int followed by the value, and lists go as typed lists
 * rebuilt through the element types' CREATORs.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.ImageWithReview

class ProductRating(
    var average: Double? = null,
    var count: Int? = null,
    var images: ArrayList<ImageWithReview>? = null,
    var reviews: ArrayList<CustomerReview>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val averageValue = average
        // Flag 0 alone marks null and no double follows. For example, average 4.5 writes 1 and
        // then 4.5.
        if (averageValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(averageValue)
        }
        val countValue = count
        if (countValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(countValue)
        }
        // A null list is written so that createTypedArrayList reads it back as null, not as an
        // empty list.
        parcel.writeTypedList(images)
        parcel.writeTypedList(reviews)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductRating> {
        override fun createFromParcel(parcel: Parcel): ProductRating {
            return ProductRating(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createTypedArrayList(ImageWithReview.CREATOR),
                parcel.createTypedArrayList(CustomerReview.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<ProductRating?> {
            return arrayOfNulls(size)
        }
    }
}
