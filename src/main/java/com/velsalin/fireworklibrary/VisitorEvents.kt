package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworklibrary.api.VisitorEventWebService
import com.velsalin.fireworklibrary.utils.Util
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds and sends visitor events: every event carries the common fields (client, session,
 * platform and app launch fields) plus its own properties, sent as query parameters.
 */
object VisitorEvents {
    private const val VISITOR_EVENT_PATH = "api/visitor_events"

    private val commonFields = HashMap<String, String>()

    private val service: VisitorEventWebService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(Key.getPixelBaseUrl())
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(VisitorEventWebService::class.java)
    }

    /**
     * Keeps the fields describing this app launch; they go with every later event.
     */
    fun addAppLaunchFields(appLaunchFieldMap: Map<String, String>) {
        synchronized(commonFields) {
            commonFields.putAll(appLaunchFieldMap)
        }
    }

    fun prepareVisitorEvents(appLaunchFieldMap: Map<String, String>) {
        addAppLaunchFields(appLaunchFieldMap)
        getCommonFields()
    }

    /**
     * The common fields, refreshed with the platform description; FwSDK adds the session ones.
     */
    fun getCommonFields(): HashMap<String, String> {
        synchronized(commonFields) {
            commonFields["platform"] = Util.platform
            commonFields["product"] = Util.product
            commonFields["product_version"] = Util.productVersion
            commonFields["os_version"] = Util.osVersion
            return commonFields
        }
    }

    /**
     * Sends one event; must run off the main thread. Failures are logged and dropped.
     */
    fun report(eventType: String, embedInstance: EmbedInstance?, eventProperties: JSONObject?) {
        val params = HashMap<String, String>()
        synchronized(commonFields) {
            params.putAll(commonFields)
        }
        params["event_name"] = eventType
        params["client_event_time"] = Util.now()
        embedInstance?.let {
            params["embed_instance_id"] = it.id
            it.contextId?.let { contextId -> params["context"] = contextId }
        }
        eventProperties?.let { properties ->
            properties.keys().forEach { key ->
                params[key] = properties.opt(key)?.toString() ?: ""
            }
        }
        try {
            service.visitorEvent(VISITOR_EVENT_PATH, params, FwSDK.requestHeaders).execute()
        } catch (e: Exception) {
            Log.v("VisitorEvents", "$eventType not reported: $e")
        }
    }
}
