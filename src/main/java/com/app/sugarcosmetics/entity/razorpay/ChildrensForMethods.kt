/*
 * Describes one payment option entry, with bank, wallet, app, icon and card fields, as a data
 * class that can cross a Parcel. Seven strings are written and read in the same order. walletKey
 * is non-null, so a null read back for it becomes an empty string.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equals, hashCode and copy use all seven fields.
 */
data class ChildrensForMethods(
    var bankTitle: String? = null,
    var bankKey: String? = null,
    var walletKey: String = "",
    var appName: String? = null,
    var iconBase64: String? = null,
    var network: String? = null,
    var last4: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankTitle)
        parcel.writeString(bankKey)
        parcel.writeString(walletKey)
        parcel.writeString(appName)
        parcel.writeString(iconBase64)
        parcel.writeString(network)
        parcel.writeString(last4)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChildrensForMethods> {
        override fun createFromParcel(parcel: Parcel): ChildrensForMethods = ChildrensForMethods(
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ChildrensForMethods?> = arrayOfNulls(size)
    }
}
