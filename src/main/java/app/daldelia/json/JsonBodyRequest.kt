package app.daldelia.json

import e.c.b.s
import e.c.b.z.r
import i.b.i.t
import org.json.JSONObject

class JsonBodyRequest(
    private val body: t,
    url: String,
    listener: s.b_2<JSONObject>,
    errorListener: s.a
) : r(1 /* POST */, url, null, listener, errorListener) {

    /**
     * The bytes sent are body.toString() encoded as UTF-8; null goes to the superclass
     * constructor.
     */
    override fun getBody(): ByteArray {
        return body.toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * Only these two headers are returned, both declaring JSON.
     */
    override fun getHeaders(): Map<String, String> {
        return mapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        )
    }
}
