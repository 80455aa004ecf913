package com.velsalin.fireworklibrary.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case keys; other fields use their own names as keys.
 * Parcelable written out by hand, as in VideoFile (the @Parcelize compiler plugin is not part of
 * this build).
 */
data class Poster(
    @SerializedName("aspect_ratio") val ratio: String?,
    val format: String?,
    val id: String?,
    val url: String?,
    @SerializedName("video_poster_type") val posterType: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ratio)
        out.writeString(format)
        out.writeString(id)
        out.writeString(url)
        out.writeString(posterType)
    }

    companion object CREATOR : Parcelable.Creator<Poster> {
        override fun createFromParcel(parcel: Parcel): Poster {
            return Poster(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Poster?> {
            return arrayOfNulls(size)
        }
    }
}
