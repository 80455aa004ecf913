package app.peltedor.layer.views

import android.content.Context
import app.peltedor.data.PeltedorLayerItem

/**
 * A layer of a story that draws itself (a poll): StoryView places it on the story by its frame.
 */
abstract class LayerItemView(context: Context, val layerItem: PeltedorLayerItem) : LayerView(context) {
    /**
     * x, y, width and height of the layer, as fractions of the story's width and height.
     */
    abstract val frame: List<Float>
}
