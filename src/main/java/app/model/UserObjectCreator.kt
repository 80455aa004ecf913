/*
 * Implements Parcelable.Creator for UserObject. It builds a UserObject from nine strings taken
 * from a Parcel, and it gives null-filled arrays on request.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads the fields in the order UserObject.writeToParcel writes them.
 */
class UserObjectCreator : Parcelable.Creator<UserObject> {
    override fun createFromParcel(source: Parcel): UserObject {
        // Each readString call takes the next value from the Parcel, so a string's position alone
        // decides which constructor parameter it fills.
        return UserObject(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
        )
    }

    override fun newArray(size: Int): Array<UserObject?> {
        return arrayOfNulls(size)
    }
}
