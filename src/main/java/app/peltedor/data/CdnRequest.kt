package app.peltedor.data

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/**
 * GET of the story data file the CDN keeps for a token; the answer is handed on as text.
 */
internal class CdnRequest(
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.GET, url, listener, errorListener)
