/*
 * Carries a user's identity and login details and flattens them into a Parcel as nine nullable
 * strings in a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class UserObject(
    var email: String?,
    var facebook_id: String?,
    var google_id: String?,
    var first_name: String?,
    var last_name: String?,
    var login_type: String?,
    var password: String?,
    var id: String?,
    var phoneNumber: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The creator must read these strings back in exactly this order, so adding or reordering a
     * field means changing both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(facebook_id)
        out.writeString(google_id)
        out.writeString(first_name)
        out.writeString(last_name)
        out.writeString(login_type)
        out.writeString(password)
        out.writeString(id)
        out.writeString(phoneNumber)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserObject> = UserObjectCreator()
    }
}
