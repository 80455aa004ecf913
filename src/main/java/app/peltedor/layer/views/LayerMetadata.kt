package app.peltedor.layer.views

import app.peltedor.data.PeltedorLayerItem

/**
 * The layers of a story as LayerMetadataSerializer reads them; seen is the mask of the fields that
 * were present.
 */
class LayerMetadata(
    val seen: Int,
    val layers: List<PeltedorLayerItem?>?
)
