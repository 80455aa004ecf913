/*
 * Lets a guest's email and order token travel as a Parcelable. writeToParcel writes emailId and
 * then token, and createFromParcel reads two strings back in that order, so a null stays null.
 */
package com.app.sugarcosmetics.entity.guest_checkout

import android.os.Parcel
import android.os.Parcelable

/**
 * A guest shopper: the [emailId] given at checkout and the [token] that identifies the guest's
 * order.
 */
class GuestUserDetails(
    var emailId: String? = null,
    var token: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailId)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuestUserDetails> {
        /**
         * Reads must mirror the write order: the first string becomes emailId and the second
         * becomes token.
         */
        override fun createFromParcel(parcel: Parcel): GuestUserDetails {
            return GuestUserDetails(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GuestUserDetails?> {
            return arrayOfNulls(size)
        }
    }
}
