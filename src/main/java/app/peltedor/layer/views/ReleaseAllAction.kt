/*
 * Resets each layer in the given list, then empties the list; the stateless INSTANCE can be
 * shared.
 */
package app.peltedor.layer.views

internal class ReleaseAllAction : (MutableList<BaseLayerView>) -> Unit {
    override fun invoke(it: MutableList<BaseLayerView>) {
        for (layer in it) {
            layer.reset()
        }
        // The list is cleared only after the loop, because removing items while iterating over it
        // would throw ConcurrentModificationException.
        it.clear()
    }

    companion object {
        @JvmField
        val INSTANCE = ReleaseAllAction()
    }
}
