/*
 * Caches ad configurations by id, fetching from AdConfigRepositoryImpl on the IO dispatcher on a
 * miss and storing the result. A null result is stored too, and containsKey treats it as a hit, so
 * it is never fetched again. App, channel and playlist lookups share one map keyed only by id. An
 * id first cached through one lookup kind is therefore returned unchanged by the other two.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object AdConfigFactory {
    val adConfigMap = HashMap<String, AdConfig?>()

    suspend fun getAdConfigForApp(id: String): AdConfig? = coroutineScope {
        async(Dispatchers.IO) {
            if (adConfigMap.containsKey(id)) {
                adConfigMap[id]
            } else {
                val adConf = AdConfigRepositoryImpl.getAdConfigForApp(id)
                adConfigMap[id] = adConf
                adConf
            }
        }.await()
    }

    suspend fun getAdConfigForChannel(id: String): AdConfig? = coroutineScope {
        async(Dispatchers.IO) {
            if (adConfigMap.containsKey(id)) {
                adConfigMap[id]
            } else {
                val adConf = AdConfigRepositoryImpl.getAdConfigForChannel(id)
                adConfigMap[id] = adConf
                adConf
            }
        }.await()
    }

    suspend fun getAdConfigForPlaylist(id: String): AdConfig? = coroutineScope {
        async(Dispatchers.IO) {
            if (adConfigMap.containsKey(id)) {
                adConfigMap[id]
            } else {
                val adConf = AdConfigRepositoryImpl.getAdConfigForPlaylist(id)
                adConfigMap[id] = adConf
                adConf
            }
        }.await()
    }

}
