package app.story.group.util.view

import android.view.View

/**
 * Focus helper for the group pages.
 */
object ViewFocusUtils {

    /**
     * Drops the focus the view or one of its children holds.
     */
    fun clear(view: View) {
        view.clearFocus()
    }
}
