/*
 * When the thumbnail fade-out ends, hides the thumbnail and resets its alpha to 1, so it is fully
 * opaque if it is shown again.
 */
package app.peltedor.layer.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutListener(val layer: PlayerLayer) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layer.thumbnailView.visibility = View.GONE
        layer.thumbnailView.alpha = 1f
    }
}
