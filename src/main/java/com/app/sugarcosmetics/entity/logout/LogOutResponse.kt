package com.app.sugarcosmetics.entity.logout

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of logout.
 */
class LogOutResponse : SugarResponse()
