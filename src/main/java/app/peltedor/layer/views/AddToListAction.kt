/*
 * Appends the captured layer view to whatever mutable list it is given.
 */
package app.peltedor.layer.views

internal class AddToListAction(private val layer: BaseLayerView) : (MutableList<BaseLayerView>) -> Unit {
    override fun invoke(it: MutableList<BaseLayerView>) {
        it.add(layer)
    }
}
