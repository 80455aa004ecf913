package com.velsalin.fireworklibrary

/**
 * Restarts the token refresh, using zero when the stored expiry is negative,
 * and then resumes the foreground state.
 */
internal fun onAppForegroundedResumeCoroutine() {
  // A negative expiry becomes zero, e.g. -30 becomes 0; skipped without a refresh token.
  FwSDK.refreshToken?.let { refreshToken ->
    FwSDK.startTokenRefresh(
      token = refreshToken,
      expiresIn = if (FwSDK.expiresIn < 0) 0 else FwSDK.expiresIn
    )
  }
  FwSDK.resumeForeground()
}
