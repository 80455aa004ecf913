package com.velsalin.fireworklibrary

import android.content.Context

/**
 * Second step of initialization, run on the main dispatcher.
 * Marks the SDK as initialized, authorizes all embed instances and
 * starts refreshing the token when one is available.
 */
internal fun initializeSdkCoroutine(appContext: Context) {
  FwSDK.initializeSdk(appContext)

  FwSDK.notifySdkStatus(SdkStatus.Initialized, "")

  // All embed instances are authorized before foreground resume.
  FwSDK.applyAuthorized(FwSDK.embedInstances, true)
  FwSDK.resumeForeground()

  // Token refresh starts only when a refresh token is present.
  FwSDK.refreshToken?.let {
    FwSDK.startTokenRefresh(it, FwSDK.expiresIn)
  }
}
