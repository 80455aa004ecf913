/*
 * Makes a pincode check response Parcelable, including the fields it inherits from SugarResponse,
 * which the constructor does not take. writeToParcel writes responseCode, statusId, message and
 * statusCode, then the nested PincodeVerifyResbody behind a flag. createFromParcel reads them in
 * the same order into locals, builds the object with only resbody, and then assigns the inherited
 * fields.
 */
package com.app.sugarcosmetics.entity.pincode

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of pincode_check; handed on to the payment screens in their bundle.
 */
class PincodeVerifyResponse(
    var resbody: PincodeVerifyResbody? = null
) : SugarResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The SugarResponse fields go first, each nullable number behind a 1/0 presence flag.
        responseCode.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        statusId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(message)
        parcel.writeString(statusCode)
        // The nested body writes itself inline right after the 1, so
        // PincodeVerifyResbody.createFromParcel must consume exactly what its writeToParcel
        // produced.
        resbody.let {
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

    companion object CREATOR : Parcelable.Creator<PincodeVerifyResponse> {
        override fun createFromParcel(parcel: Parcel): PincodeVerifyResponse {
            // The inherited values are read into locals first because they sit ahead of resbody in
            // the parcel but cannot be passed to the constructor.
            val code = if (parcel.readInt() == 0) null else parcel.readInt()
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            val message = parcel.readString()
            val statusCode = parcel.readString()
            val response = PincodeVerifyResponse(
                if (parcel.readInt() == 0) null else PincodeVerifyResbody.createFromParcel(parcel)
            )
            response.responseCode = code
            response.statusId = status
            response.message = message
            response.statusCode = statusCode
            return response
        }

        override fun newArray(size: Int): Array<PincodeVerifyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
