/*
 * Downloads a VAST document and routes it by the type XmlParser reports: a valid document goes to
 * FwSDK.handleVastXml as raw XML, a redirect starts a new load of the parsed second value, and
 * anything else is logged as invalid. An exception thrown by the request is caught and logged as a
 * request failure.
 */
package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworklibrary.models.VastType
import com.velsalin.fireworklibrary.models.XmlParser

internal suspend fun fetchVastAd(vastUrl: String, adListener: FwSDK.FwAdListener?, redirectCount: Int) {
    val response =  kotlin.runCatching { FwSDK.fireworkWebService.getVastAd(vastUrl).execute() }
    response.getOrNull()?.run {
        // If isSuccessful() is false, nothing is parsed and nothing is logged.
        if (isSuccessful()) {
            body() as String?
        } else {
            null
        }
    }?.let {
        // Parsing errors are swallowed
        kotlin.runCatching {
            val result = XmlParser.parseResponse(it)
            val vastType = result.first
            if (vastType == VastType.VALID.value) {
                FwSDK.handleVastXml(it, adListener)
            } else if (vastType == VastType.REDIRECT.value) {
                // Each redirect hop passes one less than it received, so 3 becomes 2.
                FwSDK.loadVastAd(result.second, adListener, redirectCount - 1)
            } else {
                Log.e("VAST:error", "Invalid vast")
            }
        }
    }
    if (response.isFailure)
        Log.e("VAST:error", "request failed")
}
