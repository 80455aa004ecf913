package app.peltedor.data

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/**
 * POST of the user's segments to the stories API; the answer is the story data as a JSON object.
 */
internal class ApiRequest(
    private val dataLoader: PeltedorDataLoader,
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, null, listener, errorListener) {

    override fun getBody(): ByteArray {
        val body = JSONObject()
        dataLoader.peltedorInit.segmentation.segments?.let {
            body.put("segments", org.json.JSONArray(it.toList()))
        }
        return body.toString().toByteArray(Charsets.UTF_8)
    }

    override fun getBodyContentType(): String = "application/json; charset=utf-8"
}
