/*
 * Extends Throwable directly, so catching Exception does not catch it.
 */
package com.velsalin.fireworklibrary.mvvm

class LifecycleOwnerNotFoundException(message : String? = null) : Throwable(message)
