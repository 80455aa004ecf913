package app.peltedor.util.view

import android.view.View

/**
 * Stops the view's running animations and puts back the scale a group switch or dismiss left on
 * it.
 */
fun View.resetAnimation() {
    animate().cancel()
    clearAnimation()
    scaleX = 1f
    scaleY = 1f
}
