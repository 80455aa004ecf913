/*
 * Runs loadImaAdModel on the IO dispatcher and suspends until it returns. A failure reaches the
 * caller through coroutineScope.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun getImaAd(adUnit: String?): AdModel? = coroutineScope {
    val deferred = async(Dispatchers.IO) {
        loadImaAdModel(adUnit)
    }
    deferred.await()
}
