/*
 * Parcelable creator that rebuilds the view's saved state from a parcel. It also allocates arrays
 * of that state, with each slot starting as null.
 */
package app.peltedor

import android.os.Parcel
import android.os.Parcelable
import com.appsamurai.peltedor.PeltedorView

class PeltedorViewCreator : Parcelable.Creator<PeltedorView.SavedState> {
    override fun createFromParcel(parcel: Parcel): PeltedorView.SavedState {
        return PeltedorView.SavedState(parcel)
    }

    override fun newArray(size: Int): Array<PeltedorView.SavedState?> {
        return arrayOfNulls(size)
    }

}
