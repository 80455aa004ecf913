package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of otpUserRegister.
 */
class OtpUserRegister : SugarRequest()
