/*
 * Calls the layer view's onUserInteractionEnded callback first, then its handleInteractionEnded
 * method.
 */
package app.peltedor.layer.views

internal class InteractionEndAction(private val layerView: LayerView) : () -> Unit {
    override fun invoke() {
        layerView.onUserInteractionEnded.invoke()
        layerView.handleInteractionEnded()
    }
}
