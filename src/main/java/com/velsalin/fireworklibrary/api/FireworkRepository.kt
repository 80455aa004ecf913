package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * OAuth requests of the SDK: the guest token at start-up and the code exchange after a web login.
 */
object FireworkRepository {

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Requests a token for the guest (and the partner's user, when given). Blocking; throws
     * IOException when the server can't be reached or refuses.
     */
    fun requestToken(url: String, clientId: String, guestId: String, partnerUserId: String): JSONObject {
        val body = FormBody.Builder()
            .add("grant_type", "client_credentials")
            .add("client_id", clientId)
            .add("guest_id", guestId)
        if (partnerUserId.isNotEmpty()) {
            body.add("partner_user_id", partnerUserId)
        }
        return post(url, body.build())
    }

    suspend fun exchangeAuthorizationCode(code: String, redirectUri: String, verifier: String?): JSONObject =
        withContext(Dispatchers.IO) {
            val body = FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", code)
                .add("redirect_uri", redirectUri)
                .add("client_id", FwSDK.clientId)
            verifier?.let { body.add("code_verifier", it) }
            post("${Util.getBaseUrl()}/oauth/token", body.build())
        }

    private fun post(url: String, body: FormBody): JSONObject {
        val request = Request.Builder().url(url).post(body).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string()
            if (!response.isSuccessful || text.isNullOrEmpty()) {
                throw IOException("Token request failed: ${response.code}")
            }
            return JSONObject(text)
        }
    }
}
