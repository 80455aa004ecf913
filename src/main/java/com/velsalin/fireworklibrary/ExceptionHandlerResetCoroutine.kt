/*
 * Sets each embed instance's active flag to false, ignoring the map keys.
 */
package com.velsalin.fireworklibrary

internal suspend fun exceptionHandlerResetCoroutine() {
  FwSDK.embedInstances.forEach { (_, value) ->
    value.activeState.value = false
  }
}
