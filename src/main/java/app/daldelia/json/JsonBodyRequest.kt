/*
 * Posts a kotlinx JsonObject through Volley as UTF-8 JSON text, passing the parsed JSONObject
 * reply to the listener.
 */
package app.daldelia.json

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

class JsonBodyRequest(
    private val body: JsonObject,
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(1 /* POST */, url, null, listener, errorListener) {

    /**
     * Serialises the stored body on each call, replacing the null body given to the parent.
     */
    override fun getBody(): ByteArray {
        return body.toString().toByteArray(Charsets.UTF_8)
    }

    override fun getHeaders(): Map<String, String> {
        return mapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        )
    }
}
