package com.app.sugarcosmetics.entity.loyality

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getLoyaltyDetailsForBanner.
 */
class BannerDetailResponseBody : SugarResponse()
