package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

class ReferralMappingRequest : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralMappingRequest> {
        override fun createFromParcel(parcel: Parcel): ReferralMappingRequest {
            return ReferralMappingRequest()
        }

        override fun newArray(size: Int): Array<ReferralMappingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
