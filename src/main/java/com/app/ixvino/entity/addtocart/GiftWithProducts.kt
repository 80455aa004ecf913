package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of applygwpoffer.
 */
class GiftWithProducts : SugarRequest()
