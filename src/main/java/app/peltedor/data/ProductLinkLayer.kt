/*
 * Holds a product tag layer and reads it from a story's JSON by hand. The serializer decodes the
 * raw object and picks each key with the float, string and color helpers, filling defaults for
 * absent keys. The layer becomes a ButtonAction component keyed by the layer item's layerId.
 */
package app.peltedor.data

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * A product tag: a label on the story that opens the product's actionUrl. label and actionUrl are
 * vars, so template data can replace them.
 */
internal data class ProductLinkLayer(
    override val x: Float,
    override val y: Float,
    var label: String,
    var actionUrl: String?,
    val rotation: Float = 0f,
    val backgroundColor: ColorWrapper? = null,
    val textColor: ColorWrapper? = null
) : PeltedorLayer() {
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.ButtonAction)
}

internal object ProductLinkLayerSerializer : DeserializationStrategy<ProductLinkLayer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorProductTagLayer")

    override fun deserialize(decoder: Decoder): ProductLinkLayer {
        // The cast throws ClassCastException with a non-JSON decoder, and jsonObject throws unless
        // the element is an object.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // A missing x, y or rotation becomes 0 and a missing label the empty string; a missing
        // action_url or colour stays null.
        return ProductLinkLayer(
            x = json.float("x") ?: 0f,
            y = json.float("y") ?: 0f,
            label = json.string("label") ?: "",
            actionUrl = json.string("action_url"),
            rotation = json.float("rotation") ?: 0f,
            backgroundColor = json.color("b_color"),
            textColor = json.color("t_color")
        )
    }
}
