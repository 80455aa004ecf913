/*
 * A response type that adds no fields of its own to SugarResponse.
 */
package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class DeleteReviewResponse : SugarResponse()
