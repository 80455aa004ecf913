package com.app.sugarcosmetics.entity.firebase

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of registerPNToken and updatePNToken.
 */
class FirebaseTokenResponse : SugarResponse()
