package com.app.sugarcosmetics.entity.firebase

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of registerPNToken and updatePNToken.
 */
class FirebaseToken : SugarRequest()
