/*
 * Each decoder takes a layer's whole JSON object through a JsonDecoder and maps its keys onto a
 * constructor call. They use the LayerJson readers, so an absent or null key turns into a fixed
 * default or null. None of them consults its descriptor's elements or can encode, and a decoder
 * for any other format fails at the cast.
 */
package app.peltedor.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Readers of the image, button and emoji layers, whose classes are marked @Serializable but get no
 * generated serializer in this build. Keys follow the other layers: x, y, w, h, rotation, b_color,
 * t_color, border_color, is_bold, is_italic, custom_payload.
 */
internal object PeltedorImageLayerSerializer : DeserializationStrategy<PeltedorImageLayer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorImageLayer")

    override fun deserialize(decoder: Decoder): PeltedorImageLayer {
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Each gradient entry is wrapped in a one-key object so that the shared color reader can
        // parse it. Entries that are non-primitives, or primitives that are neither strings nor
        // ints, are dropped. A null or absent array gives null, not an empty list. content_mode
        // defaults to 1 and border_radius to 0.
        return PeltedorImageLayer(
            x = json.float("x") ?: 0f,
            y = json.float("y") ?: 0f,
            w = json.float("w") ?: 0f,
            h = json.float("h") ?: 0f,
            contentMode = json.int("content_mode") ?: 1,
            imageUrl = json.string("image_url"),
            imagePath = json.string("image_path"),
            backgroundColor = json.color("b_color"),
            gradientColors = json["gradient_colors"]?.takeUnless { it is JsonNull }?.jsonArray?.mapNotNull { color ->
                JsonObject(mapOf("c" to color)).color("c")
            },
            rotation = json.float("rotation") ?: 0f,
            borderRadius = json.int("border_radius") ?: 0,
            actionUrl = json.string("action_url"),
            isBackground = json.boolean("is_bg") ?: false
        )
    }
}

internal object ButtonActionLayerSerializer : DeserializationStrategy<ButtonActionLayer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorButtonActionLayer")

    override fun deserialize(decoder: Decoder): ButtonActionLayer {
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Unlike the image layer, width and height stay null when absent. The other defaults are
        // white text, a ThemeColor.COLOR_189FFF background, a transparent border, alignment 1,
        // radius 33, and 0 for size and thickness.
        return ButtonActionLayer(
            xPos = json.float("x") ?: 0f,
            yPos = json.float("y") ?: 0f,
            buttonText = json.string("text") ?: "",
            width = json.float("w"),
            height = json.float("h"),
            textAlignment = json.int("t_align") ?: 1,
            textColor = json.color("t_color") ?: ColorWrapper(android.graphics.Color.WHITE),
            textSize = json.int("t_size") ?: 0,
            backgroundColor = json.color("b_color") ?: ThemeColor.COLOR_189FFF.value,
            borderColor = json.color("border_color") ?: ColorWrapper(android.graphics.Color.TRANSPARENT),
            borderThickness = json.int("border_thickness") ?: 0,
            borderRadius = json.int("border_radius") ?: 33,
            rotation = json.float("rotation") ?: 0f,
            actionUrl = json.string("action_url"),
            isBold = json.boolean("is_bold") ?: false,
            isItalic = json.boolean("is_italic") ?: false
        )
    }
}

internal object PeltedorEmojiLayerSerializer : DeserializationStrategy<PeltedorEmojiLayer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorEmojiLayer")

    override fun deserialize(decoder: Decoder): PeltedorEmojiLayer {
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // When emoji_codes is present, it must be an array of primitives, because jsonArray and
        // jsonPrimitive throw on anything else; an absent key gives an empty list. x and y stay
        // null when absent, and the background defaults to white.
        return PeltedorEmojiLayer(
            emojiCodes = json["emoji_codes"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList(),
            backgroundColor = json.color("b_color") ?: ColorWrapper(android.graphics.Color.WHITE),
            customPayload = json.string("custom_payload"),
            x = json.float("x"),
            y = json.float("y"),
            rotation = json.float("rotation") ?: 0f
        )
    }
}
