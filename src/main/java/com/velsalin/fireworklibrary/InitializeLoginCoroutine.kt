package com.velsalin.fireworklibrary

import android.content.Context

import com.velsalin.fireworklibrary.api.FireworkRepository
import com.velsalin.fireworklibrary.utils.Util

/**
 * First step of initialization, run on a background dispatcher.
 * Requests the OAuth token for [partnerUserId], starts a new session and
 * records the login, app launch and session creation events.
 */
internal fun initializeLoginCoroutine(
  partnerUserId: String,
  appContext: Context
) {
  // The token request runs synchronously, so this runs on a background dispatcher.
  val response = FireworkRepository.requestToken(
    "${Util.getBaseUrl()}/oauth/token",
    FwSDK.clientId,
    FwSDK.guestId,
    partnerUserId
  )

  FwSDK.sessionId = FwSDK.generateUuid()
  FwSDK.configureEndpoints()
  FwSDK.handleTokenResponse(response)

  FwSDK.loadAdvertisingId(appContext)

  // Common fields are populated before the login, launch and session events are logged.
  FwSDK.populateCommonFields(VisitorEvents.getCommonFields())

  FwSDK.trackEvent("session:login", null, null)
  FwSDK.trackEvent("system:launch_app", null, null)
  FwSDK.trackEvent("session:session_create", null, null)
}
