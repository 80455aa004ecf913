package com.app.sugarcosmetics.entity.new_offer

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of promotionOfferPage.
 */
class OfferRequest : SugarRequest()
