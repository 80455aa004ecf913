/*
 * Makes a billing address Parcelable. writeToParcel writes its seven nullable strings in
 * constructor order, and createFromParcel reads seven strings back in that same order, so each
 * value lands in its own field and nulls stay null.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

class Billing_address(
    var name: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var province: String? = null,
    var zip: String? = null,
    var phone: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeString(zip)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Billing_address> {
        /**
         * Every field is a string and nothing checks their order, so swapping two reads would
         * silently put, say, the city into address2.
         */
        override fun createFromParcel(parcel: Parcel): Billing_address {
            return Billing_address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Billing_address?> {
            return arrayOfNulls(size)
        }
    }
}
