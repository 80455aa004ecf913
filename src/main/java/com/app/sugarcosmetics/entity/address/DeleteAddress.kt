package com.app.sugarcosmetics.entity.address

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of deleteaddress.
 */
class DeleteAddress(
    var id: Long? = null
) : SugarRequest()
