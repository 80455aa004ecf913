package com.app.sugarcosmetics.entity.forgetpassword

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of forgotpassword.
 */
class ForgetPasswordResponse : SugarResponse()
