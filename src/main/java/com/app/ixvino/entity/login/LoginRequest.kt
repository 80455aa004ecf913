package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of signin.
 */
class LoginRequest : SugarRequest()
