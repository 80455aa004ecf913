/*
 * Parcels its single nullable Int with the 0/1 presence flag, so that PincodeVerifyResponse can
 * nest it inline within its own parcel.
 */
package com.app.sugarcosmetics.entity.pincode

import android.os.Parcel
import android.os.Parcelable

/**
 * What the server allows for a pincode: [pincode_cod] is 0 when cash on delivery is not offered.
 */
class PincodeVerifyResbody(
    var pincode_cod: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // let only names the value it here. A null writes 0 alone, while 7 writes 1 then 7.
        // createFromParcel reads the flag first and reads the value only when the flag is not 0.
        pincode_cod.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PincodeVerifyResbody> {
        override fun createFromParcel(parcel: Parcel): PincodeVerifyResbody {
            return PincodeVerifyResbody(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<PincodeVerifyResbody?> {
            return arrayOfNulls(size)
        }
    }
}
