/*
 * Each window attach passes the view's context to attachLifecycleOwner; if that context isn't a
 * LifecycleOwner, attaching throws LifecycleOwnerNotFoundException.
 */
package com.velsalin.fireworklibrary.mvvm

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

abstract class MvvmFrameLayout<T>(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    MvvmCustomView<T> {

    abstract val viewModel: T

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachLifecycleOwner(context as? LifecycleOwner ?: throw LifecycleOwnerNotFoundException())
    }
}
