/*
 * Last page of the phone sign-in, for a customer whose profile has no first name. onClick reads
 * and trims the three fields and checks them. register then sends them, with the phone number from
 * the arguments, to registerOtpUser. A successful answer becomes a UserObject and tokens, handed
 * to the host through OTPContract.result, which ends the sign-in as the email and code pages do.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

import app.auth.OtpViewModel
import app.auth.otp.OTPContract
import app.model.ResultData
import app.model.UserObject

/**
 * Last page of the phone sign-in for a new customer: first name, last name and email complete the
 * profile of the phone number (in the arguments), then the sign-in ends with the user and token.
 */
class SignUpFragment : Fragment(), View.OnClickListener {

    /**
     * This view model is scoped to the fragment, so nothing passes from the code page through it;
     * the phone number arrives only through the arguments.
     */
    private val otpViewModel: OtpViewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.button_sign_up).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the sign-up button is registered, so any other click is ignored.
        if (v?.id != R.id.button_sign_up) return
        val view = requireView()
        val firstNameInput = view.findViewById<EditText>(R.id.edit_text_first_name)
        val lastNameInput = view.findViewById<EditText>(R.id.edit_text_last_name)
        val emailInput = view.findViewById<EditText>(R.id.edit_text_email)
        val firstName = firstNameInput.text.toString().trim()
        val lastName = lastNameInput.text.toString().trim()
        val email = emailInput.text.toString().trim()
        // The checks run in order and stop at the first failure, so when the first name is blank
        // and the email is bad, only the first-name error shows. The last name may be empty.
        when {
            firstName.isEmpty() -> firstNameInput.error = getString(R.string.error_first_name)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> emailInput.error = getString(R.string.error_email)
            else -> register(
                OtpUserRegister(arguments?.getString(Constants.Bundle.Phone_Number), firstName, lastName, email)
            )
        }
    }

    /**
     * This runs only after both checks pass; the phone number comes from the arguments and is null
     * if none was passed.
     */
    private fun register(request: OtpUserRegister) {
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                otpViewModel.registerOtpUser(request).observe(
                    this@SignUpFragment,
                    object : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(
                        this@SignUpFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(body: MapUserWithPhoneNoResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(body)
                            val resbody = body?.resbody
                            // The answer has the same shape as the phone mapping's, so the user is
                            // built the same way: login type NORMAL, the unused slots null, and
                            // the id as a String.
                            val userObject = UserObject(
                                resbody?.email, null, null,
                                resbody?.first_name, resbody?.last_name,
                                Constants.LoginType.NORMAL, null,
                                resbody?.id.toString(), resbody?.phone
                            )
                            (activity as OTPContract).result(userObject, ResultData(resbody?.token, resbody?.refresh_token))
                        }
                    })
            }
        }.start()
    }
}
