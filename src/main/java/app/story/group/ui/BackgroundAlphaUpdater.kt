/*
 * Fades the black backdrop as a drag grows; for example, a drag of half the view height gives
 * alpha 255 - 127 = 128.
 */
package app.story.group.ui

import android.graphics.Color
import androidx.core.graphics.ColorUtils

class BackgroundAlphaUpdater(private val view: DaldeLiaList) : (Float) -> Unit {
    override fun invoke(dragDistance: Float) {
        view.backgroundLayout.setBackgroundColor(
            ColorUtils.setAlphaComponent(Color.BLACK, 255 - ((dragDistance / view.height) * 255).toInt())
        )
    }
}
