/*
 * Keeps the eight form fields in one fixed order, which the prefill, the pincode lookup, the
 * validation and the saved Address all index into. Saving trims every field and checks the
 * required ones. It then builds an Address that keeps the opened address's id and default flag,
 * and sends it either to the guest-user request or to the create or update request. Each request
 * runs inside a SugarHttpHandler and is observed with a SugarBlockingUiNetworkObserver tied to
 * this activity. A success sets the result and finishes; a failure shows the server's message and
 * leaves the form open.
 */
package com.app.sugarcosmetics.addresscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.appcompat.widget.Toolbar
import address.network.CreateAddressRepository
import address.network.PincodeRepository
import address.network.UpdateAddressRepository
import app.guestcheckout.CreateGuestUserRepository
import app.ui.toast.CustomToast
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.entity.guest_checkout.GuestAddress
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * The address form. Opened with an Address under Constants.Intent.Address it edits that address
 * (an address with an id is updated, one without is created, as from the current-location step);
 * opened without one it adds a new address. A saved address returns RESULT_OK with
 * Is_Address_Added_Successfully set, so the list refetches. A full pincode is looked up, and its
 * city and state fill their fields. Opened for a guest's checkout (GUEST_AVAILABLE) it also takes the
 * guest's email and makes the guest user instead of saving the address.
 */
class UpdateAddrssActivity : SugarActivity(), View.OnClickListener {

    /**
     * The address the form was opened with, or null for a new one; only its id and default flag
     * are reused when saving.
     */
    private var address: Address? = null
    /**
     * True only when the caller passed GUEST_AVAILABLE as true; a missing extra reads as false.
     */
    private val guest by lazy { intent?.getBooleanExtra(Constants.Bundle.GUEST_AVAILABLE, false) == true }

    /**
     * Index order is fixed: 0 first name, 1 last name, 2 line one, 3 line two, 4 city, 5 state, 6
     * pincode, 7 phone. It is lazy, so the views are found only after setContentView.
     */
    private val fields by lazy {
        listOf(
            R.id.edit_text_first_name, R.id.edit_text_last_name, R.id.edit_text_address_line_one,
            R.id.edit_text_address_line_two, R.id.edit_text_city, R.id.edit_text_state,
            R.id.edit_text_pincode, R.id.edit_text_phone
        ).map { findViewById<EditText>(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_address)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        address = intent?.getParcelableExtra(Constants.Intent.Address)
        address?.let { a ->
            val values = listOf(a.first_name, a.last_name, a.address1, a.address2, a.city, a.province, a.zip, a.phone)
            // Fields and values pair by position; a null value leaves its field empty.
            fields.zip(values).forEach { (field, value) -> field.setText(value ?: "") }
        }
        // The email field is shown only for a guest, and only createGuestUser reads it.
        if (guest) findViewById<View>(R.id.edit_text_email).visibility = View.VISIBLE
        findViewById<Button>(R.id.button_save_address).setOnClickListener(this)
        // Registered after the prefill, so an opened address's pincode is not looked up again.
        // Only an exact length of six triggers a lookup: typing 56003 and then 4 gives one lookup
        // for 560034, and a longer paste gives none.
        fields[6].doAfterTextChanged { if (it?.length == 6) lookUpPincode(it.toString()) }
    }

    private fun lookUpPincode(pincode: String) {
        object : SugarHttpHandler(this) {
            override fun execute() {
                PincodeRepository().request(pincode).observe(this@UpdateAddrssActivity,
                    object : SugarBlockingUiNetworkObserver<PincodeResponse, RefreshTokenMainRespone>(
                        this@UpdateAddrssActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: PincodeResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // Only the values the server returns overwrite city and state, and the
                            // customer can still edit them.
                            response?.resbody?.city?.let { fields[4].setText(it) }
                            response?.resbody?.state?.let { fields[5].setText(it) }
                        }

                        override fun responseIsOkWithFailFromSugarServer(response: PincodeResponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            CustomToast(this@UpdateAddrssActivity).showMessage(response?.message.toString())
                        }
                    })
            }
        }.start()
    }

    override fun onClick(view: View?) {
        if (view?.id != R.id.button_save_address) return
        // Trimmed, so a field holding only spaces counts as empty.
        val values = fields.map { it.text.toString().trim() }
        // Every field but the last name and the second address line is needed for a delivery.
        if (values.filterIndexed { index, _ -> index != 1 && index != 3 }.any { it.isEmpty() }) {
            CustomToast(this).showMessage(getString(R.string.title_fill_required_fields))
            return
        }
        // Keeping the opened id makes saveAddress update that address; the values map by the field
        // order above.
        val saved = Address(
            id = address?.id,
            default = address?.default,
            first_name = values[0],
            last_name = values[1],
            address1 = values[2],
            address2 = values[3],
            city = values[4],
            province = values[5],
            zip = values[6],
            phone = values[7]
        )
        // A guest's address is not saved here; it goes back to the caller with the guest user's
        // details.
        if (guest) createGuestUser(saved) else saveAddress(saved)
    }

    /** The guest user of these details: the address and the guest (email, token) go back to the checkout. */
    private fun createGuestUser(saved: Address) {
        // The email is required only on the guest path; the other fields were already checked in
        // onClick.
        val email = findViewById<EditText>(R.id.edit_text_email).text.toString().trim()
        if (email.isEmpty()) {
            CustomToast(this).showMessage(getString(R.string.title_email_is_empty_error))
            return
        }
        object : SugarHttpHandler(this) {
            override fun execute() {
                // Only the email and phone are sent; the rest of the address travels back in the
                // result.
                CreateGuestUserRepository().request(GuestAddress(email, saved.phone)).observe(this@UpdateAddrssActivity,
                    object : SugarBlockingUiNetworkObserver<GuestDetailsResponse, RefreshTokenMainRespone>(
                        this@UpdateAddrssActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: GuestDetailsResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            val data = Intent()
                            // The caller receives the address under SelectAddress, the guest flag,
                            // and the response body under DRAFT_TOKEN.
                            data.putExtra(Constants.Bundle.SelectAddress, saved)
                            data.putExtra(Constants.Bundle.GUEST_AVAILABLE, true)
                            data.putExtra(Constants.Bundle.DRAFT_TOKEN, response?.resbody)
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }

                        override fun responseIsOkWithFailFromSugarServer(response: GuestDetailsResponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            CustomToast(this@UpdateAddrssActivity).showMessage(response?.message.toString())
                        }
                    })
            }
        }.start()
    }

    private fun saveAddress(saved: Address) {
        object : SugarHttpHandler(this) {
            override fun execute() {
                // An address with an id (one opened for editing) is updated; one without (new, or
                // prefilled from the current location) is created.
                val result = if (saved.id != null) UpdateAddressRepository().request(saved)
                else CreateAddressRepository().request(saved)
                result.observe(this@UpdateAddrssActivity,
                    object : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(
                        this@UpdateAddrssActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: CreateAddressReponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            val data = Intent()
                            data.putExtra(Constants.Intent.Is_Address_Added_Successfully, true)
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }

                        // A failure keeps the form open with what was typed, so the customer can
                        // correct it and save again.
                        override fun responseIsOkWithFailFromSugarServer(response: CreateAddressReponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            CustomToast(this@UpdateAddrssActivity).showMessage(response?.message.toString())
                        }
                    })
            }
        }.start()
    }

    /**
     * The up arrow leaves without setting a result, so the opener sees the default canceled
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
