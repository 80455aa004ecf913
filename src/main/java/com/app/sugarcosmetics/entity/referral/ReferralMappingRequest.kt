package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

/**
 * Body of referralMapping sent for a device: the referral code of the link the app was opened
 * with, kept for the customer who signs up on this device.
 */
class ReferralMappingRequest(
    var referral_code: String? = null,
    var device_id: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referral_code)
        parcel.writeString(device_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralMappingRequest> {
        override fun createFromParcel(parcel: Parcel): ReferralMappingRequest {
            return ReferralMappingRequest(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralMappingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
