/*
 * Starts a 400 ms fade to transparent, with a LayerFadeOutListener attached, on the view mapped to
 * the item's layer id, and removes that map entry.
 */
package app.peltedor.layer.views

import app.peltedor.data.PeltedorLayerItem

/**
 * Lambda implementation to fade out and remove a kept item.
 */
class FadeOutAndRemoveAction(
    private val item: PeltedorLayerItem,
    private val owner: LayerManager,
) : (MutableMap<String, BaseLayerView>) -> Unit {
    override fun invoke(it: MutableMap<String, BaseLayerView>) {
        it[item.layerId]?.apply {
            animate()
                .alpha(0f)
                .setDuration(400)
                .setListener(LayerFadeOutListener(this, owner))
        }
        // The entry goes at once, not when the fade ends; an unmapped id only does this removal.
        it.remove(item.layerId)
    }
}
