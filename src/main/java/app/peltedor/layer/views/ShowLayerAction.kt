/*
 * Deferred call that asks the story view to show the captured layer model.
 */
package app.peltedor.layer.views

internal class ShowLayerAction(
    private val storyView: StoryView,
    private val layer: LayerModel
) : () -> Unit {
    override fun invoke() {
        storyView.showLayer(layer)
    }

}
