package com.velsalin.fireworklibrary

import c.s.d0
import c.s.p

/**
 * Notifies the SDK when the application moves to the background or the foreground.
 */
class FwSDKLifecycleObserver : p {
  override fun d(owner: d0) {
    // The SDK is notified before the inherited implementation runs.
    FwSDK.onAppBackgrounded()
    super.d(owner)
  }

  override fun f(owner: d0) {
    FwSDK.onAppForegrounded()
    super.f(owner)
  }
}
