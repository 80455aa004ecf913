package com.velsalin.fireworklibrary

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Notifies the SDK when the application moves to the background or the foreground.
 */
class FwSDKLifecycleObserver : DefaultLifecycleObserver {
  override fun onStop(owner: LifecycleOwner) {
    // The SDK is notified before the inherited implementation runs.
    FwSDK.onAppBackgrounded()
    super.onStop(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
    FwSDK.onAppForegrounded()
    super.onStart(owner)
  }
}
