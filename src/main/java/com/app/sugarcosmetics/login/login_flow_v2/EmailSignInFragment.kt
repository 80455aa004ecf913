/*
 * Signs a customer in with email and password, or asks for a password reset mail. Both views go
 * through onClick, which checks the email and stores it on the view model before it picks the
 * request. Each request is the execute() of a SugarHttpHandler that observes the view model's
 * LiveData with a blocking network observer. A successful sign-in hands a UserObject and the
 * tokens to the host activity through OTPContract. A successful reset request writes the server's
 * message into the view model's status, which onViewCreated shows in textview_status.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.os.Bundle
import android.util.Patterns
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
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.entity.login.LoginRequest
import com.app.sugarcosmetics.entity.login.LoginResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

import app.auth.AccountViewModel
import app.auth.otp.OTPContract
import app.model.ResultData
import app.model.UserObject

/**
 * Sign-in with the email and password of an account made with email; "Forgot password?" asks the
 * server to mail a reset link to the email typed, and its answer shows below.
 */
class EmailSignInFragment : Fragment(), View.OnClickListener {

    /**
     * ViewModelProviders.of(this) scopes this view model to this fragment, so email and status
     * live as long as this fragment and are not shared with the other sign-in pages.
     */
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProviders.of(this).get(AccountViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_email_sign_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.button_sign_in).setOnClickListener(this)
        view.findViewById<TextView>(R.id.textview_forgot_password).setOnClickListener(this)
        // This observer is tied to the view's lifecycle, so the status text stops updating once
        // the view is destroyed; requestReset is what sets the value.
        accountViewModel.status.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.textview_status).text = it }
    }

    override fun onClick(v: View?) {
        val emailInput = requireView().findViewById<EditText>(R.id.edit_text_email)
        val email = emailInput.text.toString().trim()
        // This check runs for both views: an email that fails the platform pattern stops sign-in
        // and reset alike, and the error is shown on the field.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.error = getString(R.string.error_email)
            return
        }
        // The email is stored before the branch is chosen, because requestForgotPassword is called
        // below with no argument of its own.
        accountViewModel.email.value = email
        when (v?.id) {
            // The password is sent as typed, with no trimming and no length check.
            R.id.button_sign_in -> signIn(LoginRequest(email, requireView().findViewById<EditText>(R.id.edit_text_password).text.toString()))
            R.id.textview_forgot_password -> requestReset()
        }
    }

    private fun signIn(request: LoginRequest) {
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                accountViewModel.login(request).observe(
                    this@EmailSignInFragment,
                    object : SugarBlockingUiNetworkObserver<LoginResponse, RefreshTokenMainRespone>(
                        this@EmailSignInFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: LoginResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            val resbody = response?.resbody
                            // The user is built the same way as on the phone sign-in pages: login
                            // type NORMAL, the unused slots null, and the id turned into a String.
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

    private fun requestReset() {
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                accountViewModel.requestForgotPassword().observe(
                    this@EmailSignInFragment,
                    object : SugarBlockingUiNetworkObserver<ForgetPasswordResponse, RefreshTokenMainRespone>(
                        this@EmailSignInFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: ForgetPasswordResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // The message of the reset answer goes to the status field, and the
                            // observer set up in onViewCreated puts it on screen.
                            accountViewModel.status.value = response?.message
                        }
                    })
            }
        }.start()
    }
}
