package com.app.sugarcosmetics.entity.firebase

/**
 * Body of registerPNToken and updatePNToken.
 */
class FirebaseToken
