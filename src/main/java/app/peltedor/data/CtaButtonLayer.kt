/*
 * Models the swipe-up call-to-action layer of a story and decodes it by hand from the layer's JSON
 * object. In the player it becomes a ButtonAction component identified by the layer id.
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
 * A swipe-up layer: text inviting the user to swipe, opening actionUrl. actionUrl is a var, so
 * template data can replace it.
 */
internal data class CtaButtonLayer(
    override val x: Float?,
    override val y: Float?,
    val text: String?,
    var actionUrl: String?,
    val textColor: ColorWrapper? = null
) : PeltedorLayer() {
    /**
     * Only the layer id and the type reach the component; text, colour and actionUrl stay on the
     * layer.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.ButtonAction)
}

internal object CtaButtonLayerSerializer : DeserializationStrategy<CtaButtonLayer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorSwipeLayer")

    override fun deserialize(decoder: Decoder): CtaButtonLayer {
        // Works only with a JSON decoder, because the cast fails otherwise. Every absent key
        // leaves its field null.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return CtaButtonLayer(
            x = json.float("x"),
            y = json.float("y"),
            text = json.string("text"),
            actionUrl = json.string("action_url"),
            textColor = json.color("t_color")
        )
    }
}
