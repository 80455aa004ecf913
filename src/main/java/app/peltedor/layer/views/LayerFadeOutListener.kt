package app.peltedor.layer.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

/**
 * Once a layer has faded out it leaves the screen and the manager's layers, and is released.
 */
class LayerFadeOutListener(
    private val layer: BaseLayerView,
    private val owner: LayerManager
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (layer.parent as? ViewGroup)?.removeView(layer)
        owner.layers.remove(layer)
        layer.reset()
    }
}
