/*
 * Carries a creator's avatar url, name, url, username and id, and flattens them into an Android
 * Parcel and back so the object can pass between components.
 */
package com.velsalin.fireworklibrary.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable written out by hand, as in VideoFile (the @Parcelize compiler plugin is not part of
 * this build).
 */
data class Creator(val avatar_url: String?,
    val name: String?,
    val url: String?,
    val username: String?,
    val id: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel fields are positional, so this write order must match the constructor order read in
     * createFromParcel; reordering either side swaps values silently.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatar_url)
        out.writeString(name)
        out.writeString(url)
        out.writeString(username)
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Creator> {
        override fun createFromParcel(parcel: Parcel): Creator {
            return Creator(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Creator?> {
            return arrayOfNulls(size)
        }
    }
}
