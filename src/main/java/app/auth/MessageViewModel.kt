package app.auth

import c.s.g1
import c.s.q0

import e.d.a.account.RegistrationUseCase

/**
 * Holds title, message, error and registration form text for callers to set and read.
 */
class MessageViewModel : g1() {
    var title = q0<String>()
    var subtitle = q0<String>()
    var message = q0<String>()
    var error = q0<String>()
    var email = q0<String>()
    var password = q0<String>()
    var confirmPassword = q0<String>()
    var firstName = q0<String>()
    var lastName = q0<String>()
    private val registerRepository by lazy { RegistrationUseCase() }

}
