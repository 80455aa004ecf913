package com.app.sugarcosmetics.entity.forgetpassword

/**
 * Body of forgotpassword.
 */
class ForgetPasswordInput(
    var email: String? = null
)
