/*
 * Parcels the one nullable offerId of a cart's payment offer. PaymentMode writes it after its own
 * presence flag and reads it back through this CREATOR.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

/**
 * The payment offer that applies to a cart.
 */
class PaymentModeData(
    var offerId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentModeData> {
        override fun createFromParcel(parcel: Parcel): PaymentModeData {
            // readString gives back null where null was written.
            return PaymentModeData(parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentModeData?> {
            return arrayOfNulls(size)
        }
    }
}
