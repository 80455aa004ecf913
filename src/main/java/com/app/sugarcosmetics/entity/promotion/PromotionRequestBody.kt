/*
 * Declares PromotionRequestBody, an empty class with no properties or members.
 */
package com.app.sugarcosmetics.entity.promotion

class PromotionRequestBody
