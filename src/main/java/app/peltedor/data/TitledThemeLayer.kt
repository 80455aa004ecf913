/*
 * Holds a countdown layer and reads it from JSON by hand. The serializer takes the raw object,
 * looks up each key with the typed helpers and falls back to the constructor's defaults, so a
 * partial object still decodes. The layer maps to an Undefined component keyed by the layer item's
 * layerId.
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
 * A countdown layer: a titled box in the light or dark theme counting down to timeout. title is a
 * var, so template data can replace it.
 */
internal data class TitledThemeLayer(
    var title: String,
    val theme: String,
    override val x: Float,
    override val y: Float,
    val duration: Long = 0L,
    val timeout: Long? = null,
    val actionUrl: String? = null,
    val width: Float = 0f,
    val height: Float = 0f,
    val isBold: Boolean = false,
    val titleColor: ColorWrapper? = null,
    val textColor: ColorWrapper? = null,
    val backgroundColor: ColorWrapper? = null,
    val borderColor: ColorWrapper? = null,
    val buttonColor: ColorWrapper? = null,
    val isItalic: Boolean = false,
    val isVisible: Boolean = true
) : PeltedorLayer() {
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Undefined)
}

internal object TitledThemeLayerSerializer : DeserializationStrategy<TitledThemeLayer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorCountDownLayer")

    override fun deserialize(decoder: Decoder): TitledThemeLayer {
        // A non-JSON decoder fails the cast, and a non-object element fails jsonObject, so each
        // layer entry must be a JSON object.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Only timeout, action_url and the five colours can stay null. An absent is_visible gives
        // true, a missing title or theme becomes the empty string, and a missing size or duration
        // becomes 0. For example, {"title":"Sale","x":0.2} gives title Sale, x 0.2, y 0, width 0,
        // duration 0 and isVisible true.
        return TitledThemeLayer(
            title = json.string("title") ?: "",
            theme = json.string("theme") ?: "",
            x = json.float("x") ?: 0f,
            y = json.float("y") ?: 0f,
            duration = json.long("duration") ?: 0L,
            timeout = json.long("timeout"),
            actionUrl = json.string("action_url"),
            width = json.float("w") ?: 0f,
            height = json.float("h") ?: 0f,
            isBold = json.boolean("is_bold") ?: false,
            titleColor = json.color("title_color"),
            textColor = json.color("t_color"),
            backgroundColor = json.color("b_color"),
            borderColor = json.color("border_color"),
            buttonColor = json.color("button_color"),
            isItalic = json.boolean("is_italic") ?: false,
            isVisible = json.boolean("is_visible") ?: true
        )
    }
}
