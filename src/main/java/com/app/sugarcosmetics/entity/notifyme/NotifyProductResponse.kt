package com.app.sugarcosmetics.entity.notifyme

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of notifyProduct.
 */
class NotifyProductResponse : SugarResponse()
