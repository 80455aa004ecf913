package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of otpUserRegisterV2.
 */
class OtpUserRegisterV2 : SugarRequest()
