/*
 * Deferred call that asks the story view to show the captured layer item view.
 */
package app.peltedor.layer.views

internal class ShowItemAction(
    private val storyView: StoryView,
    private val layer: LayerItemView) : () -> Unit {
    override fun invoke() {
        storyView.showLayer(layer)
    }
}
