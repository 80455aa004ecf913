package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [onAppForegroundedResumeCoroutine] on a background dispatcher.
 */
internal suspend fun onAppForegroundedCoroutine() {
  // Suspends until token refresh restart and foreground resume finish.
  withContext(Dispatchers.Default) {
    onAppForegroundedResumeCoroutine()
  }
}
