package com.velsalin.fireworklibrary

import e.m.c.h_2

import io.reactivex.Emitter

/**
 * Forwards the received value to the now-playing model's [Emitter] listener, if there is one.
 */
internal class GlobalObjectsCallback : h_2 {
  override fun a(value: Int) {
    // The value is dropped when no listener is set.
    FwSDK.nowPlayingDataModel.getRotationAngleEmitter()?.onNext(value)
  }
}
