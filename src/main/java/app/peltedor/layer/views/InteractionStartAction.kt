/*
 * Calls the layer view's onUserInteractionStarted callback first, then its
 * handleInteractionStarted method.
 */
package app.peltedor.layer.views

internal class InteractionStartAction(private val layerView: LayerView) : () -> Unit {
    override fun invoke() {
        layerView.onUserInteractionStarted.invoke()
        layerView.handleInteractionStarted()
    }
}
