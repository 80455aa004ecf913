package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of getReferralCode: the session's customer_id and device_id.
 */
class ReferralCodeRequest : SugarRequest()
