/*
 * Binding adapter set_time moves the EditText cursor to the given position.
 */
@file:JvmName("ChatViewModelKt")

package com.velsalin.fireworklibrary.chat

import android.widget.EditText
import androidx.databinding.BindingAdapter

@BindingAdapter("set_time")
fun setCursorPosition(v: EditText, pos: Int) {
    v.setSelection(pos)
}
