package com.app.sugarcosmetics.entity.new_offer

/**
 * Body of promotionOfferPage.
 */
class OfferRequest
