/*
 * Gives an account screen one place to start login, password-reset and logout requests. Each
 * request goes to its own use case and comes back as LiveData. The screen writes email, and
 * requestForgotPassword reads its current value, so email must be set before that call.
 */
package app.auth

import androidx.lifecycle.LiveData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.login.LoginRequest
import com.app.sugarcosmetics.entity.login.LoginResponse

import e.d.a.account.ForgetPasswordUseCase
import e.d.a.account.LogOutUseCase
import e.d.a.account.LoginUseCase

class AccountViewModel : ViewModel() {
    var email = MutableLiveData<String>()
    var status = MutableLiveData<String>()
    /**
     * Each use case is built lazily on first access and then reused for the life of this view
     * model.
     */
    private val logOutRepository by lazy { LogOutUseCase() }
    private val forgotPasswordRepository by lazy { ForgetPasswordUseCase() }
    private val loginRepository by lazy { LoginUseCase() }


    fun login(loginRequest: LoginRequest): LiveData<LoginResponse> {
        return loginRepository.request(loginRequest)
    }

    fun requestForgotPassword(): LiveData<ForgetPasswordResponse> {
        val input = ForgetPasswordInput(email.value)
        return forgotPasswordRepository.request(input)
    }

    fun logOut(logOutRequest: LogOutRequest): LiveData<LogOutResponse> {
        return logOutRepository.request(logOutRequest)
    }
}
