/*
 * Hosts a Places autocomplete fragment that initializes the Places SDK once per process, requests
 * only the place ID and name, and prints the chosen place or the error status to standard output.
 * Nothing is returned to the calling screen, and the click and result handlers take no action.
 */
package com.app.sugarcosmetics.addresscreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.shared.core.databinding.AutoCompleteAddressBinding
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

class AutoCompleteAddressSearchActivity : SugarActivity(), View.OnClickListener {

    /**
     * Set in onCreate; the layout's click listener is this activity.
     */
    var binding: AutoCompleteAddressBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_autocomplete_address)
        binding?.setClickListener(this)
        // Initialize the SDK
        if (!Places.isInitialized()) {
            Places.initialize(this, "YOUR_PLACES_API_KEY")
        }

        // Initialize the AutocompleteSupportFragment.
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment)
                    as AutocompleteSupportFragment?

        // Specify the types of place data to return
        autocompleteFragment!!.setPlaceFields(listOf(Place.Field.ID, Place.Field.NAME))

        // Set up a PlaceSelectionListener to handle the response
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            // Only ID and NAME were requested, so other fields of the Place are not filled.
            override fun onPlaceSelected(place: Place) {
                println("" + place.name + ", " + place.id)
            }

            override fun onError(status: Status) {
                // Handle the error
                println("An error occurred: $status")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onClick(view: View?) {

    }

}
