/*
 * Response wrapper whose resbody holds the transaction id and checksum.
 */
package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CheckSumResponse(
    var resbody: CheckSumResbody? = null
) : SugarResponse()
