/*
 * Base request body that reads the customer id and device id from SessionManager when built and
 * can be passed between components as a Parcelable.
 */
package com.app.sugarcosmetics.sugar_customs

import android.os.Parcel
import android.os.Parcelable

import app.session.SessionManager

/**
 * base request carrying the current
 * [customer_id]
 * [device_id]
 */
open class SugarRequest constructor(
    var customer_id: Long? = null,
    var device_id: String? = null
) : Parcelable {
    init {
        customer_id = SessionManager.getSessionId()?.toLong()
        device_id = SessionManager.getDeviceId()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val customerId = customer_id
        // A nullable long is written as a flag int, 0 for null or 1 followed by the value, so
        // createFromParcel must read the same order: flag, long, then string.
        if (customerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(customerId)
        }
        parcel.writeString(device_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SugarRequest> {
        override fun createFromParcel(parcel: Parcel): SugarRequest {
            return SugarRequest(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SugarRequest?> {
            return arrayOfNulls(size)
        }
    }
}
