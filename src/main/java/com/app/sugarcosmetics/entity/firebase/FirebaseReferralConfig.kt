package com.app.sugarcosmetics.entity.firebase

/**
 * Referral settings read from remote config: whether the refer-and-earn programme runs, and the
 * text of the referral row of the account page.
 */
class FirebaseReferralConfig(
    var is_referral_program_continue: Boolean? = null,
    var profile_option_text: String? = null
)
