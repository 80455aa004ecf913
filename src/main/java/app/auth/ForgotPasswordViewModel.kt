/*
 * Sends a password-reset request built from the current email value, which stays null until the
 * screen sets it. The request goes through a use case created on first call, and the result comes
 * back as LiveData.
 */
package app.auth

import androidx.lifecycle.LiveData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse

import e.d.a.account.ForgetPasswordUseCase

class ForgotPasswordViewModel : ViewModel() {
    var email = MutableLiveData<String>()
    private val repository by lazy { ForgetPasswordUseCase() }
    fun requestForgotPassword(): LiveData<ForgetPasswordResponse> {
        val input = ForgetPasswordInput(email.value)
        return repository.request(input)
    }
}
