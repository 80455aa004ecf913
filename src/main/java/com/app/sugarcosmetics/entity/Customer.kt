package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of the home, restore-id and customer calls: the session's customer_id and device_id. The
 * home feed pages through its sections with limit and offset (sent as query parameters).
 */
class Customer : SugarRequest() {
    var limit: Int? = null
    var offset: Int? = null
}
