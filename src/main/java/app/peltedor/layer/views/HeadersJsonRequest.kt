/*
 * Sends a bodiless GET through Volley, delivers the parsed JSONObject or the error to the given
 * listeners, and declares JSON Content-Type and Accept headers on every request.
 */
package app.peltedor.layer.views

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

// Create a custom JsonObjectRequest to add headers
class HeadersJsonRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener,
) : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {

    override fun getHeaders(): Map<String, String> {
        return mapOf("Content-Type" to "application/json", "Accept" to "application/json")
    }
}
