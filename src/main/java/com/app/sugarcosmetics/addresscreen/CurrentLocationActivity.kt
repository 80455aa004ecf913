package com.app.sugarcosmetics.addresscreen

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.toast.CustomToast
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import java.util.Locale

/**
 * The add-address step that starts from where the customer is: with the location permission the
 * last known position is turned into an address (street, city, state, pincode), and the address
 * form opens filled with it; without a position the form opens empty. The form's result goes
 * straight back to the screen that opened this one.
 */
class CurrentLocationActivity : SugarActivity() {

    /** Marks a caller that reacts to the current-location step. */
    interface ClickCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openForm(locate())
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != LOCATION_REQUEST_CODE) return
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        openForm(if (granted) locate() else null)
    }

    /** The address of the last known position, or null when there is none. */
    @SuppressLint("MissingPermission")
    private fun locate(): Address? {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager? ?: return null
        val location: Location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return null
        return try {
            @Suppress("DEPRECATION")
            val found = Geocoder(this, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            found?.firstOrNull()?.let {
                Address(
                    address2 = listOfNotNull(it.subLocality, it.thoroughfare).joinToString(", "),
                    city = it.locality,
                    province = it.adminArea,
                    zip = it.postalCode
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun openForm(address: Address?) {
        if (address == null) {
            CustomToast(this).showMessage(getString(R.string.title_location_not_found))
        }
        val intent = Intent(this, UpdateAddrssActivity::class.java)
        intent.putExtras(this.intent?.extras ?: Bundle())
        address?.let { intent.putExtra(Constants.Intent.Address, it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        finish()
    }

    companion object {
        private const val LOCATION_REQUEST_CODE = 601
    }
}
