/*
 * Switches to the main dispatcher, then marks each embed instance inactive.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exceptionHandlerCoroutine() {
  withContext(Dispatchers.Main) {
    exceptionHandlerResetCoroutine()
  }
}
