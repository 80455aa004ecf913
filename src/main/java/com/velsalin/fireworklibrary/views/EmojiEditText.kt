/*
 * An edit text whose right compound drawable works as a tap target. On finger release inside that
 * drawable's strip, it stops the field taking focus and calls the registered listener; a release
 * elsewhere makes the field focusable again. The drawable is captured once during construction, so
 * setDrawableRightVisible can take it out and later put the same instance back.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class EmojiEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatEditText(context, attrs, defStyleAttr) {
    private var emojiDrawable: Drawable? = null
    private var onClickEmojiListener: OnClickEmojiListener? = null

    private fun updateDrawableBounds() {
        val drawables = compoundDrawables
        // Compound drawables are ordered left, top, right, bottom, so index 2 is the right one;
        // this runs only from init, so a right drawable set after construction is not captured.
        emojiDrawable = drawables[2]
        // it might as well be that there is no drawableRight
        if (emojiDrawable == null) {
            return
        }
        // setCompoundDrawables, used below, does not size drawables itself, so the captured one is
        // given its intrinsic bounds here.
        emojiDrawable?.setBounds(0, 0, emojiDrawable?.intrinsicWidth ?: 0, emojiDrawable?.intrinsicHeight ?: 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (emojiDrawable != null) {
                // The hit zone lies between the text area's right edge and the inner edge of the
                // right padding; for example, width 500, totalPaddingRight 80 and paddingRight 16
                // give x between 420 and 484.
                if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                    // Clearing focusability before the base class handles this release keeps the
                    // tap from focusing the field.
                    isFocusableInTouchMode = false
                    isFocusable = false
                    onClickEmojiListener?.onEmojiClick()
                } else {
                    isFocusableInTouchMode = true
                    isFocusable = true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setDrawableRightVisible(visible: Boolean) {
        if (visible) {
            // Puts back the captured instance; if none was captured at construction, the right
            // slot stays empty.
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], emojiDrawable, compoundDrawables[3])
        } else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3])
        }
    }

    fun setOnClickEmojiListener(onClickEmojiListener: OnClickEmojiListener?) {
        this.onClickEmojiListener = onClickEmojiListener
    }

    interface OnClickEmojiListener {
        fun onEmojiClick()
    }

    init {
        updateDrawableBounds()
    }
}
