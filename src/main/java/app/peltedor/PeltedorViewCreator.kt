package app.peltedor

import android.os.Parcel
import android.os.Parcelable
import com.appsamurai.peltedor.PeltedorView

class PeltedorViewCreator : Parcelable.Creator<PeltedorView.b_2> {
    override fun createFromParcel(parcel: Parcel): PeltedorView.b_2 {
        return PeltedorView.b_2(parcel)
    }

    /**
     * Returns only nulls; Parcelable callers fill the entries.
     */
    override fun newArray(size: Int): Array<PeltedorView.b_2?> {
        return arrayOfNulls(size)
    }

}
