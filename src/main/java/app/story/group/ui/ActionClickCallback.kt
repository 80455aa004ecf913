package app.story.group.ui

import app.peltedor.data.PeltedorLayerItem

/**
 * A layer's call to action was tapped.
 */
internal class ActionClickCallback(private val host: DaldeLiaView) : (PeltedorLayerItem) -> Unit {
    override fun invoke(layerItem: PeltedorLayerItem) {
        host.onUserActionClick(layerItem)
    }
}
