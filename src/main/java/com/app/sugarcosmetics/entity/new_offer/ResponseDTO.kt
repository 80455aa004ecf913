package com.app.sugarcosmetics.entity.new_offer

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of promotionOfferPage.
 */
class ResponseDTO : SugarResponse()
