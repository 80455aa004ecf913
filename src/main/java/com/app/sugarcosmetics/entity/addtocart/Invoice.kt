/*
 * Moves a cart's six invoice strings through a Parcel, letting the enclosing Cart carry them
 * inside its own parcel. writeString and readString carry nulls themselves, so unlike PaymentMode
 * this class needs no presence flags.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

/**
 * Amounts of a cart, as the server sends them (decimal text), and the coupon applied.
 */
class Invoice(
    var subtotal: String? = null,
    var taxes: String? = null,
    var discount_price: String? = null,
    var shipping: String? = null,
    var total: String? = null,
    var discount_code: String? = null
) : Parcelable {

    /**
     * The write order is the read order in createFromParcel: subtotal, taxes, discount_price,
     * shipping, total, discount_code. Change both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtotal)
        parcel.writeString(taxes)
        parcel.writeString(discount_price)
        parcel.writeString(shipping)
        parcel.writeString(total)
        parcel.writeString(discount_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }
}
