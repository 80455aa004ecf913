/*
 * Second page of the phone sign-in, where the code is checked in two server calls. verifyOtp
 * checks the code, and only on success does mapUser send the same number and code again to get the
 * customer. resendOtp asks for a new code for the same number. phoneNumber is read from the
 * arguments in onViewCreated and used by all three requests, so they rely on the view having been
 * created. The mapUser answer decides how the page ends: a null or empty first name sends the
 * number on to the host's onRestoreState, and any other answer ends the flow through
 * OTPContract.result.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

import app.auth.OtpViewModel
import app.auth.otp.OTPContract
import app.model.ResultData
import app.model.UserObject

/**
 * Second page of the phone sign-in: the customer types the code sent to the phone number (in the
 * arguments). A verified code signs the customer in with that phone number; a customer without a
 * name yet goes on to the sign-up page, any other leaves the sign-in with the user and token.
 * The code can be sent again.
 */
class OtpRecFragment : Fragment(), View.OnClickListener {

    /**
     * This is set from the arguments each time the view is created, and stays null when the
     * previous page passed no number.
     */
    private var phoneNumber: String? = null

    private val otpViewModel: OtpViewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp_rec, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumber = arguments?.getString(Constants.Bundle.Phone_Number)
        // The number is formatted into the title string so the customer sees where the code was
        // sent.
        view.findViewById<TextView>(R.id.textview_otp_sent_to).text = getString(R.string.title_otp_sent_to, phoneNumber)
        view.findViewById<Button>(R.id.button_verify_otp).setOnClickListener(this)
        view.findViewById<TextView>(R.id.textview_resend_otp).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_verify_otp -> {
                val otpInput = requireView().findViewById<EditText>(R.id.edit_text_otp)
                val otp = otpInput.text.toString().trim()
                // Only an empty code is refused here; its length and digits are left to the
                // server's check.
                if (otp.isEmpty()) {
                    otpInput.error = getString(R.string.error_otp)
                    return
                }
                verifyOtp(otp)
            }
            R.id.textview_resend_otp -> resendOtp()
        }
    }

    /**
     * The code is checked against the phone number from the arguments. mapUser is only called on
     * success, so a failure keeps the customer on this page.
     */
    private fun verifyOtp(otp: String) {
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                otpViewModel.verifyOtp(VerifyOtpRequest(phoneNumber, otp)).observe(
                    this@OtpRecFragment,
                    object : SugarBlockingUiNetworkObserver<VerifyOTPResponse, RefreshTokenMainRespone>(
                        this@OtpRecFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: VerifyOTPResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // The same code is passed on, because the mapping request sends it
                            // again along with the number.
                            mapUser(otp)
                        }
                    })
            }
        }.start()
    }

    /**
     * Signs in the customer of this phone number (the server makes one for a new number).
     */
    private fun mapUser(otp: String) {
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                // Name and email are sent as null: this call only links the phone number, and a
                // customer without a name fills these in on the sign-up page.
                otpViewModel.mapUserWithPhoneNoV2(MapUserWithPhoneNoV2(phoneNumber, null, null, null, otp)).observe(
                    this@OtpRecFragment,
                    object : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(
                        this@OtpRecFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(body: MapUserWithPhoneNoResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(body)
                            val resbody = body?.resbody
                            val contract = activity as OTPContract
                            // A null or empty first name means the profile is not complete, so the
                            // customer is sent on to finish it instead of being signed in.
                            if (resbody?.first_name.isNullOrEmpty()) {
                                // This is a copy of the arguments with the phone number added, so
                                // the next page gets both the sign-in screen's arguments and the
                                // number.
                                val bundle = Bundle(arguments ?: Bundle())
                                bundle.putString(Constants.Bundle.Phone_Number, phoneNumber)
                                contract.onRestoreState(bundle)
                            } else {
                                // The result has the same shape as the email and sign-up results:
                                // login type NORMAL, the unused slots null, and the id as a
                                // String.
                                val userObject = UserObject(
                                    resbody?.email, null, null,
                                    resbody?.first_name, resbody?.last_name,
                                    Constants.LoginType.NORMAL, null,
                                    resbody?.id.toString(), resbody?.phone
                                )
                                contract.result(userObject, ResultData(resbody?.token, resbody?.refresh_token))
                            }
                        }
                    })
            }
        }.start()
    }

    private fun resendOtp() {
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                otpViewModel.resendOtp(SendOtp(phoneNumber)).observe(
                    this@OtpRecFragment,
                    object : SugarBlockingUiNetworkObserver<SendOtpResponseBody, RefreshTokenMainRespone>(
                        this@OtpRecFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: SendOtpResponseBody?) {
                            // Only the superclass's handling runs here; nothing on this page
                            // changes after a resend.
                            super.responseIsOkWithSuccessFromSugarServerWithToastMessage(response)
                        }
                    })
            }
        }.start()
    }
}
