/*
 * Captures the full PincodeResponseBody type so Gson can parse JSON into it.
 */
package address.network

import com.app.sugarcosmetics.entity.address.PincodeResponseBody
import com.google.gson.reflect.TypeToken

class PincodeBodyTypeToken : TypeToken<PincodeResponseBody>()
