/*
 * Lets a placed-order response travel in a Parcel, including the fields it inherits from
 * SugarResponse. The wire order is responseCode and statusId, each behind a 0/1 flag, then message
 * and statusCode as Strings, then the nested PlacedOrderResbody behind its own flag.
 * createFromParcel reads the inherited values into locals, constructs the response with only
 * resbody, and sets them inside apply, because the constructor takes none of them.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class PlacedOrderDetailsResponse(
    var resbody: PlacedOrderResbody? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The SugarResponse fields come first; createFromParcel reads them back in the same order.
        val responseCodeValue = responseCode
        if (responseCodeValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(responseCodeValue)
        }
        val statusIdValue = statusId
        if (statusIdValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(statusIdValue)
        }
        parcel.writeString(message)
        parcel.writeString(statusCode)
        // resbody is written inline after its flag, and PlacedOrderResbody.CREATOR reads it back
        // at that same spot.
        val resbodyValue = resbody
        if (resbodyValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            resbodyValue.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlacedOrderDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): PlacedOrderDetailsResponse {
            // Example: a null responseCode and a statusId of 1 arrive as 0, then 1 and 1, before
            // the two Strings are read.
            val responseCode = if (parcel.readInt() == 0) null else parcel.readInt()
            val statusId = if (parcel.readInt() == 0) null else parcel.readInt()
            val message = parcel.readString()
            val statusCode = parcel.readString()
            return PlacedOrderDetailsResponse(
                if (parcel.readInt() == 0) null else PlacedOrderResbody.CREATOR.createFromParcel(parcel)
            ).apply {
                this.responseCode = responseCode
                this.statusId = statusId
                this.message = message
                this.statusCode = statusCode
            }
        }

        override fun newArray(size: Int): Array<PlacedOrderDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
