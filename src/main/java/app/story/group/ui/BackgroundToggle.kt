/*
 * Switches the list's backdrop between fully transparent and solid black, according to the boolean
 * passed on each call.
 */
package app.story.group.ui

import android.graphics.Color

internal class BackgroundToggle(private val view: DaldeLiaList) : (Boolean) -> Unit {
    override operator fun invoke(transparent: Boolean) {
        if (transparent) {
            view.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
        } else {
            view.backgroundLayout.setBackgroundColor(Color.BLACK)
        }
    }
}
