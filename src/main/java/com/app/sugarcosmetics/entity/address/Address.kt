package com.app.sugarcosmetics.entity.address

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * A customer's saved address; also the body of createaddress and updateaddress, which carries the
 * session's customer_id and device_id.
 */
class Address(
    var id: Long? = null,
    var default: Boolean? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var province: String? = null,
    var zip: String? = null,
    var phone: String? = null
) : SugarRequest() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Nullable numbers and booleans take a 1/0 presence flag; createFromParcel reads in this
        // same order.
        id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        default.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(first_name)
        parcel.writeString(last_name)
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

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // The session ids written by SugarRequest are skipped: the constructor takes them
            // from the session again.
            if (parcel.readInt() != 0) parcel.readLong()
            parcel.readString()
            return Address(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
