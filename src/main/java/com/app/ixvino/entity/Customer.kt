package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of the home, restore-id and customer calls: the session's customer_id and device_id.
 */
class Customer : SugarRequest()
