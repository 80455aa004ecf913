/*
 * Wraps a RedirectResbody, holding a type and a handle, in a SugarResponse.
 */
package com.app.sugarcosmetics.entity.urlredirect

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class RedirectDTO(
    var resbody: RedirectResbody? = null
) : SugarResponse()
