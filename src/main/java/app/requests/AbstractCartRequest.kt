/*
 * Bounds ApiRequest to a SugarRequest body, which may be nullable, and a SugarResponse result; it
 * adds no members of its own.
 */
package app.requests

import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.support.request.ApiRequest

abstract class AbstractCartRequest<REQUEST : SugarRequest?, RESPONSE : SugarResponse> :
    ApiRequest<REQUEST, RESPONSE>()
