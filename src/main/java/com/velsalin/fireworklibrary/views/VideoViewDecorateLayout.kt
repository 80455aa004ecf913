/*
 * Wraps a ConstraintLayout so that a touch outside certain views takes focus away from the focused
 * view and hides the soft keyboard. On each ACTION_DOWN, dispatchTouchEvent checks the activity's
 * current focus. Unless the touch lands in the tools bar, a visible name dialog or the name label,
 * it clears that focus and calls hideKeyboard. The event is always passed on to the children
 * afterwards.
 */
package com.velsalin.fireworklibrary.views

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velsalin.fireworklibrary.R

class VideoViewDecorateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) { // Remove focus from EditText
            // This only works when the context is an Activity. Otherwise there is no focused view,
            // and nothing is cleared.
            val v: View? = (context as? Activity)?.currentFocus
            if (v != null) {
                val toolsLayout =
                    findViewById<LinearLayout>(R.id.video_tools)
                val editVideoNamePopup =
                    findViewById<ConstraintLayout>(R.id.edit_name_dialog)
                val editVideoNameLabel =
                    findViewById<TextView>(R.id.username)
                if (isTouchInside(toolsLayout, me)
                    || (editVideoNamePopup?.visibility == View.VISIBLE && isTouchInside(
                        editVideoNamePopup,
                        me
                    ))
                    || isTouchInside(editVideoNameLabel, me)
                ) {
                    return super.dispatchTouchEvent(me)
                }
                // Turning focusability off clears the view's focus. Setting isFocusableInTouchMode
                // back to true lets a later tap focus it again.
                v.isFocusable = false
                v.isFocusableInTouchMode = true
                hideKeyboard(v.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    fun hideKeyboard(windowToken: IBinder?) {
        if (windowToken != null) {
            val imm: InputMethodManager =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * A null view counts as outside, and edges count as inside. me.x and me.y are in this layout's
     * coordinates, and the view's window location is converted to them.
     */
    fun isTouchInside(toolsView: View?, me: MotionEvent): Boolean {
        if (toolsView == null) return false
        val location = IntArray(2)
        toolsView.getLocationInWindow(location)
        val ownLocation = IntArray(2)
        getLocationInWindow(ownLocation)
        // Example: a view at window x 120 in a layout at window x 20 gives offsetX 100, so a touch
        // at me.x 150 is inside when the view is at least 50 wide.
        val offsetX = location[0] - ownLocation[0]
        val offsetY = location[1] - ownLocation[1]
        if (me.x < offsetX || me.x > offsetX + toolsView.width || me.y < offsetY || me.y > offsetY + toolsView.height) {
            return false
        }
        return true
    }
}
