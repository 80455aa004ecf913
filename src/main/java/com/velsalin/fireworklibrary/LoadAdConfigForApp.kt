/*
 * Fetches the ad config for the current client id and stores it in FwSDK.
 */
package com.velsalin.fireworklibrary

internal suspend fun loadAdConfigForApp(){
   val clientId = FwSDK.clientId
    val adConfig = AdConfigFactory.getAdConfigForApp(clientId)
   FwSDK.setAdConfigApp(adConfig)
}
