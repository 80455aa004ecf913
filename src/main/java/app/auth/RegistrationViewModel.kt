package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.login.RegistrationResponse

import e.d.a.account.RegistrationUseCase

/**
 * The create-account form: its fields are bound two-way to the inputs of the registration
 * layout, and signUp sends a filled request (form, Google or Facebook) to the server.
 */
class RegistrationViewModel : ViewModel() {
    var firstName = MutableLiveData<String>()
    var lastName = MutableLiveData<String>()
    var email = MutableLiveData<String>()
    var password = MutableLiveData<String>()
    private val registrationRepository by lazy { RegistrationUseCase() }

    fun signUp(registrationRequest: RegistrationRequest): LiveData<RegistrationResponse> {
        return registrationRepository.request(registrationRequest)
    }
}
