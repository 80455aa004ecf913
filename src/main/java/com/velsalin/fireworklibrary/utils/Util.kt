package com.velsalin.fireworklibrary.utils

import android.os.Build
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared helpers of the SDK: the API host, client description fields, formatting and logging.
 */
object Util {

    /**
     * The SDK's API host; every service and the GraphQL feed endpoint are built on it.
     */
    private const val BASE_URL = "https://api.sdkvendor.example"

    const val platform = "android"
    const val product = "embed_player"
    const val productVersion = "4.7.6"
    val osVersion: String = Build.VERSION.RELEASE ?: ""

    /**
     * The one setting that points every host of the SDK at a video server replacement: the system
     * property "video.base.url", e.g. "http://127.0.0.1:8081". When unset the given hosts stay.
     */
    private val baseUrlSetting: String?
        get() = System.getProperty("video.base.url")?.trimEnd('/')

    fun getBaseUrl(): String = baseUrlSetting ?: BASE_URL

    /**
     * A fixed URL of another of the SDK's hosts (chat socket, rewards), moved onto the setting's
     * host, with the path kept, when the setting is set.
     */
    fun onSettingHost(url: String): String {
        val base = baseUrlSetting ?: return url
        val host = if (url.startsWith("ws")) base.replaceFirst("http", "ws") else base
        return host + "/" + url.substringAfter("://").substringAfter('/', "")
    }

    /**
     * Client time in ISO 8601 UTC, as the tracking endpoints expect.
     */
    fun now(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }

    /**
     * Hex SHA-256 digest of the text (PKCE code challenge).
     */
    fun sha256Hash(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Serialises a parameter map as a JSON object whose values are arrays of strings.
     */
    fun mapToJsonString(map: Map<String, List<String>>): String {
        val json = JSONObject()
        for ((key, values) in map) {
            json.put(key, JSONArray(values))
        }
        return json.toString()
    }

    /**
     * Trims a "%f" number to at most one decimal, without a trailing ".0": "1.500000" -> "1.5",
     * "2.000000" -> "2".
     */
    fun toFormattedViewString(text: String): String {
        val dot = text.indexOf('.')
        if (dot < 0) return text
        val whole = text.substring(0, dot)
        val decimal = text.getOrNull(dot + 1)
        return if (decimal == null || decimal == '0') whole else "$whole.$decimal"
    }

    /**
     * Formats the price in the currency's own format, or null for an unknown currency code.
     */
    fun formatPrice(price: Double, currency: String): String? {
        return try {
            val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
            format.currency = Currency.getInstance(currency)
            format.format(price)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Logs at the level named by its first letter (v, d, i, w, e).
     */
    fun log(level: String, tag: String, message: String) {
        when (level) {
            "e" -> Log.e(tag, message)
            "w" -> Log.w(tag, message)
            "i" -> Log.i(tag, message)
            "d" -> Log.d(tag, message)
            else -> Log.v(tag, message)
        }
    }

    /**
     * Logs an error; with report set the detail is logged as well.
     */
    fun logError(message: String, tag: String, detail: String, report: Boolean) {
        Log.e(tag, message)
        if (report && detail != message) {
            Log.e(tag, detail)
        }
    }
}
