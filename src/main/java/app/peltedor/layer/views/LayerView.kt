package app.peltedor.layer.views

import android.content.Context

/**
 * A layer the user acts on: while the user holds it the story waits, which the layer reports
 * through onUserInteractionStarted and onUserInteractionEnded before it handles the touch itself
 * (InteractionStartAction, InteractionEndAction).
 */
abstract class LayerView(context: Context) : BaseLayerView(context) {
    /**
     * Both callbacks must be assigned before the first touch.
     */
    lateinit var onUserInteractionStarted: () -> Unit
    lateinit var onUserInteractionEnded: () -> Unit

    abstract fun handleInteractionStarted()

    abstract fun handleInteractionEnded()
}
