package com.app.sugarcosmetics.entity.forgetpassword

/**
 * Body of forgotpassword.
 */
class ForgetPasswordInput(
    val email: String? = null
)
