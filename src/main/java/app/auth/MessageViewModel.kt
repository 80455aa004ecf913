/*
 * Holds a message screen's title, subtitle, body text and error, plus registration form fields, as
 * LiveData the screen can observe and write. The registration use case is built only on first
 * access.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import e.d.a.account.RegistrationUseCase

class MessageViewModel : ViewModel() {
    var title = MutableLiveData<String>()
    var subtitle = MutableLiveData<String>()
    var message = MutableLiveData<String>()
    var error = MutableLiveData<String>()
    var email = MutableLiveData<String>()
    var password = MutableLiveData<String>()
    var confirmPassword = MutableLiveData<String>()
    var firstName = MutableLiveData<String>()
    var lastName = MutableLiveData<String>()
    private val registerRepository by lazy { RegistrationUseCase() }

}
