/*
 * First page of the phone sign-in, with links to email sign-in and to account creation. onClick
 * tells the three views apart by id. The email link swaps in EmailSignInFragment on the back
 * stack, and the create link starts RegistrationActivity with this fragment's arguments. The send
 * button checks the number and calls sendOtp. On success, the arguments plus the phone number go
 * to the host through OTPContract.openOtpRec for the next page.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.Intent
import android.os.Bundle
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
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.login.RegistrationActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

import app.auth.OtpViewModel
import app.auth.otp.OTPContract

/**
 * First page of the phone sign-in: the customer types a 10-digit phone number and a code is sent
 * to it; the host then shows the page where the code is typed. The arguments of the sign-in
 * screen are passed on. Below, a customer with an email account signs in with it, and a new one
 * can create an account with email (RegistrationActivity).
 */
class OTPFragment : Fragment(), View.OnClickListener {

    /**
     * This view model is scoped to the fragment, so each page of the flow gets its own
     * OtpViewModel.
     */
    private val otpViewModel: OtpViewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.button_send_otp).setOnClickListener(this)
        view.findViewById<View>(R.id.textview_email_sign_in).setOnClickListener(this)
        view.findViewById<View>(R.id.textview_create_account).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.textview_email_sign_in) {
            // The transaction is added to the back stack, so Back returns to this phone page
            // instead of leaving the screen.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, EmailSignInFragment(), EmailSignInFragment::class.java.simpleName)
                .addToBackStack(EmailSignInFragment::class.java.simpleName)
                .commit()
        }
        if (v?.id == R.id.textview_create_account) {
            val intent = Intent(requireContext(), RegistrationActivity::class.java)
            // The sign-in screen's arguments travel on as extras; when there are no arguments, the
            // intent carries none.
            arguments?.let { intent.putExtras(it) }
            startActivity(intent)
        }
        if (v?.id == R.id.button_send_otp) {
            val phoneInput = requireView().findViewById<EditText>(R.id.edit_text_phone)
            // Only digits are kept, so spaces, dashes and a plus sign are dropped. For example,
            // "12345-67890" gives "1234567890", which has 10 digits and is accepted, while "+91
            // 12345 67890" gives 12 digits and is rejected.
            val phone = phoneInput.text.toString().filter { it.isDigit() }
            if (phone.length != PHONE_LENGTH) {
                phoneInput.error = getString(R.string.error_phone_number)
                return
            }
            sendOtp(phone)
        }
    }

    private fun sendOtp(phone: String) {
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                otpViewModel.sendOtp(SendOtp(phone)).observe(
                    this@OTPFragment,
                    object : SugarBlockingUiNetworkObserver<SendOtpResponseBody, RefreshTokenMainRespone>(
                        this@OTPFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: SendOtpResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // The arguments are copied, so the phone number is added without
                            // changing this fragment's own arguments.
                            val bundle = Bundle(arguments ?: Bundle())
                            bundle.putString(Constants.Bundle.Phone_Number, phone)
                            (activity as OTPContract).openOtpRec(bundle)
                        }
                    })
            }
        }.start()
    }

    companion object {
        /**
         * This is the number of digits a phone number must have once all non-digits are removed.
         */
        private const val PHONE_LENGTH = 10
    }
}
