package com.velsalin.fireworklibrary

import e.m.c.h_2

import f.b.c_2

/**
 * Forwards the received value to the now-playing model's [c_2] listener, if there is one.
 */
internal class GlobalObjectsCallback : h_2 {
  override fun a(value: Int) {
    // The value is dropped when no listener is set.
    FwSDK.nowPlayingDataModel.listener?.c(value)
  }
}
