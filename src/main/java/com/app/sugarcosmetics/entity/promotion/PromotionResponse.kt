/*
 * Declares a SugarResponse subclass that adds no fields of its own.
 */
package com.app.sugarcosmetics.entity.promotion

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class PromotionResponse : SugarResponse()
