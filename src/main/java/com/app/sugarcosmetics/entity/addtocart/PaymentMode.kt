/*
 * Parcels a cart's payment offer so that Cart can write and read it in place inside its own
 * parcel. The write and the read keep one fixed order of presence flags and values.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment offer of a cart: whether a Razorpay offer applies, the total to pay without it
 * ([removed_coupon_amt]) and the offer itself ([data]).
 */
class PaymentMode(
    var razorpay_offers: Boolean? = null,
    var removed_coupon_amt: String? = null,
    var data: PaymentModeData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes 0 alone, true writes 1 then 1, and false writes 1 then 0, so the reader
        // checks the first int before reading a second.
        razorpay_offers.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(removed_coupon_amt)
        data.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMode> {
        override fun createFromParcel(parcel: Parcel): PaymentMode {
            // Kotlin evaluates these arguments left to right, matching the write order; data is
            // read only when its flag is nonzero.
            return PaymentMode(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentModeData.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentMode?> {
            return arrayOfNulls(size)
        }
    }
}
