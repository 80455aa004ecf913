/*
 * Holds a text layer's placement, text and styling, and reads it from JSON by hand. The serializer
 * decodes the raw object and fetches each short key (w, l_h, t_align and so on) with the typed
 * helpers. Absent keys get the same defaults as the constructor. The layer maps to an Undefined
 * story component, so only its layerId reaches the component.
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
 * A text layer. text is a var, so template data can replace it.
 */
internal data class RichTextLayer(
    override val x: Float,
    override val y: Float,
    val width: Float,
    var text: String,
    val rotation: Float = 0f,
    val lineHeight: Float? = null,
    val letterSpacing: Float? = null,
    val opacity: Float = 1f,
    val textColor: ColorWrapper? = null,
    val textAlignment: Int = 1,
    val textSize: Int = 0,
    val lineLimit: Int? = null,
    val textSpanColor: ColorWrapper? = null,
    val textSpanSize: Int? = null,
    val isBold: Boolean = false,
    val isItalic: Boolean = false
) : PeltedorLayer() {
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Undefined)
}

internal object RichTextLayerSerializer : DeserializationStrategy<RichTextLayer> {
    /**
     * The descriptor is a bare class name with no elements; deserialize reads the JSON element
     * directly and never consults it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorTextLayer")

    override fun deserialize(decoder: Decoder): RichTextLayer {
        // Fails with a ClassCastException outside the JSON format, and in jsonObject when the
        // element is not an object.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Opacity defaults to 1 and alignment to 1. lineHeight, letterSpacing, lineLimit, the span
        // size and all colours stay null when absent, while a missing t_size becomes 0. For
        // example, {"text":"Hi","w":0.5} gives width 0.5, x and y 0, and opacity 1.
        return RichTextLayer(
            x = json.float("x") ?: 0f,
            y = json.float("y") ?: 0f,
            width = json.float("w") ?: 0f,
            text = json.string("text") ?: "",
            rotation = json.float("rotation") ?: 0f,
            lineHeight = json.float("l_h"),
            letterSpacing = json.float("l_s"),
            opacity = json.float("opacity") ?: 1f,
            textColor = json.color("t_color"),
            textAlignment = json.int("t_align") ?: 1,
            textSize = json.int("t_size") ?: 0,
            lineLimit = json.int("line_limit"),
            textSpanColor = json.color("t_span_color"),
            textSpanSize = json.int("t_span_size"),
            isBold = json.boolean("is_bold") ?: false,
            isItalic = json.boolean("is_italic") ?: false
        )
    }
}
