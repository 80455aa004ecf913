/*
 * Holds one video rendition's pixel size and URL and implements Parcelable by hand.
 */
package com.velsalin.fireworklibrary.models

import android.os.Parcel
import android.os.Parcelable

data class VideoFile(
    val width: Int,
    val height: Int,
    val fileUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(fileUrl)
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field Android
     * looks up; reads must follow writeToParcel's order: width, height, then URL.
     */
    companion object CREATOR : Parcelable.Creator<VideoFile> {
        override fun createFromParcel(parcel: Parcel): VideoFile {
            return VideoFile(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoFile?> {
            return arrayOfNulls(size)
        }
    }
}
