package com.velsalin.fireworklibrary

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the initialization steps in order: login on a background dispatcher,
 * SDK setup on the main dispatcher, then ad configuration on a background dispatcher.
 */
internal suspend fun initializeCoroutine(
  partnerUserId: String,
  appContext: Context
) {
  // Each withContext suspends until its block finishes, so login precedes SDK setup, which
  // precedes ad configuration.
  withContext(Dispatchers.Default) {
    initializeLoginCoroutine(partnerUserId, appContext)
  }
  withContext(Dispatchers.Main) {
    initializeSdkCoroutine(appContext)
  }
  withContext(Dispatchers.Default) {
    initializeAdConfigCoroutine()
  }
}
