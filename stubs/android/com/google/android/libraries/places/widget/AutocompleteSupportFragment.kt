// Stand-in for com.google.android.libraries.places.widget.AutocompleteSupportFragment of the
// Google Places SDK (not served by the registry). With no Places server to ask, the search field
// reports the text the user enters as the selected place (name only; there is no place id), or an
// error status when Places was not initialized.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

class AutocompleteSupportFragment : Fragment() {

    private var placeFields: List<Place.Field> = emptyList()
    private var listener: PlaceSelectionListener? = null

    /** The fields the selected place carries. */
    fun setPlaceFields(placeFields: List<Place.Field>): AutocompleteSupportFragment {
        this.placeFields = placeFields
        return this
    }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return EditText(inflater.context).apply {
            hint = "Search"
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { field, _, _: KeyEvent? ->
                val query = field.text.toString().trim()
                if (query.isNotEmpty()) {
                    select(query)
                }
                true
            }
        }
    }

    private fun select(query: String) {
        val target = listener ?: return
        if (!Places.isInitialized()) {
            target.onError(Status(CommonStatusCodes.DEVELOPER_ERROR, "Places must be initialized first."))
            return
        }
        val name = if (Place.Field.NAME in placeFields) query else null
        target.onPlaceSelected(Place(null, name))
    }
}
