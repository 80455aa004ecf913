package com.app.sugarcosmetics.entity.firebase

/**
 * Referral settings read from remote config.
 */
class FirebaseReferralConfig
