/*
 * Custom views implementing this receive a LifecycleOwner through attachLifecycleOwner.
 */
package com.velsalin.fireworklibrary.mvvm

import androidx.lifecycle.LifecycleOwner

interface MvvmCustomView<T> {
    fun attachLifecycleOwner(lifecycleOwner: LifecycleOwner)
}
