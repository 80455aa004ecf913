package com.velsalin.fireworklibrary

/**
 * Last step of initialization, run on a background dispatcher.
 * Fetches the ad configuration.
 */
internal fun initializeAdConfigCoroutine() {
  // Runs only after SDK setup; initializeCoroutine sets the order.
  FwSDK.fetchAdConfig()
}
