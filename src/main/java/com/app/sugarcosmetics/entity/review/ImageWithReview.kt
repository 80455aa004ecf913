/*
 * Holds a reviewer's first and last name, a rating, an image string and the review's title and
 * description, parcelable so ProductRating can carry a list of them. Strings go as plain strings
 * and the nullable rating goes as a flag followed by a float, in the order createFromParcel reads
 * them.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equality and copy cover all six fields.
 */
data class ImageWithReview(
    var first_name: String? = null,
    var last_name: String? = null,
    var rating: Float? = null,
    var img: String? = null,
    var title: String? = null,
    var description: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        val ratingValue = rating
        // For example, rating 4.0 writes 1 and then 4.0, while a null rating writes only 0.
        if (ratingValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(ratingValue)
        }
        parcel.writeString(img)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageWithReview> {
        override fun createFromParcel(parcel: Parcel): ImageWithReview {
            return ImageWithReview(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageWithReview?> {
            return arrayOfNulls(size)
        }
    }
}
