/*
 * Turns one layer entry in JSON into a PeltedorLayerItem, or into null when the entry cannot be
 * used. The "type" string picks a layer serializer, which decodes the same JSON object. The item
 * wrapper then adds an id, start and end times, and a template flag, all read from that same
 * object. Decoding needs a JSON decoder, and encoding writes nothing.
 */
package app.peltedor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Locale
import java.util.UUID

/**
 * The type argument is nullable so that unusable entries come back as null values instead of
 * failing the surrounding decode.
 */
class PeltedorLayerItemSerializer : KSerializer<PeltedorLayerItem?> {

    /**
     * A new descriptor is built on every access. It has no elements, only the serial name.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("PeltedorLayerItem") {}

    override fun deserialize(decoder: Decoder): PeltedorLayerItem? {
        // Any decoder other than a JsonDecoder, and a null entry, give null. An element that is not
        // a JSON object throws here instead.
        val jsonObject = (decoder as? JsonDecoder)?.decodeJsonElement()?.takeUnless { it is JsonNull }?.jsonObject ?: return null
        val typeElement = jsonObject["type"]
        // If "type" is an object or an array, jsonPrimitive throws. A JSON null gives the content
        // "null", which matches no branch below, so the result is null.
        val type = typeElement?.jsonPrimitive?.content ?: return null
        // Only the key's presence is checked, so "placeholder": null also marks a template layer.
        val isTemplateLayer = jsonObject["placeholder"] != null
        // A JSON null uid gives the string "null" as the id, not a random one. Only a missing key
        // reaches the UUID fallback.
        val uidElement = jsonObject["uid"]
        // Falls back to a random upper-case id when no uid is given
        val layerId = uidElement?.jsonPrimitive?.content
            ?: UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH)

        // "image" and "image_cta" both decode through ImageLayer. Each cast assumes the listed
        // serializer yields a PeltedorLayer.
        val peltedorLayer: PeltedorLayer? = when (type) {
            "quiz" -> (decoder as JsonDecoder).json.decodeFromJsonElement(QuizLayerSerializer, jsonObject) as PeltedorLayer
            "rating" -> (decoder as JsonDecoder).json.decodeFromJsonElement(EmojiReactionLayerSerializer, jsonObject) as PeltedorLayer
            "emoji" -> (decoder as JsonDecoder).json.decodeFromJsonElement(PeltedorEmojiLayerSerializer, jsonObject) as PeltedorLayer
            "poll" -> (decoder as JsonDecoder).json.decodeFromJsonElement(PollLayerSerializer, jsonObject) as PeltedorLayer
            "countdown" -> (decoder as JsonDecoder).json.decodeFromJsonElement(TitledThemeLayerSerializer, jsonObject) as PeltedorLayer
            "promo_code" -> (decoder as JsonDecoder).json.decodeFromJsonElement(PromoCodeLayerSerializer, jsonObject) as PeltedorLayer
            "button" -> (decoder as JsonDecoder).json.decodeFromJsonElement(ButtonActionLayerSerializer, jsonObject) as PeltedorLayer
            "text" -> (decoder as JsonDecoder).json.decodeFromJsonElement(RichTextLayerSerializer, jsonObject) as PeltedorLayer
            "image" -> (decoder as JsonDecoder).json.decodeFromJsonElement(PeltedorImageLayerSerializer, jsonObject) as PeltedorLayer
            "product_tag" -> (decoder as JsonDecoder).json.decodeFromJsonElement(ProductLinkLayerSerializer, jsonObject) as PeltedorLayer
            "image_cta" -> (decoder as JsonDecoder).json.decodeFromJsonElement(PeltedorImageLayerSerializer, jsonObject) as PeltedorLayer
            "swipe" -> (decoder as JsonDecoder).json.decodeFromJsonElement(CtaButtonLayerSerializer, jsonObject) as PeltedorLayer
            "video" -> (decoder as JsonDecoder).json.decodeFromJsonElement(PeltedorVideoLayerSerializer, jsonObject) as PeltedorLayer
            "ad" -> (decoder as JsonDecoder).json.decodeFromJsonElement(AdLayerSerializer, jsonObject) as PeltedorLayer
            "ivod" -> (decoder as JsonDecoder).json.decodeFromJsonElement(StoryDisplayModeSerializer, jsonObject) as PeltedorLayer
            else -> null
        }

        // Unknown types return here, before the timing fields are read.
        if (peltedorLayer == null) {
            return null
        } else {
            var startTime: Long? = null
            try {
                // The value is in seconds and is turned into milliseconds, truncated toward zero.
                // For example, 1.5 gives 1500 and 0.0004 gives 0. A JSON null, a non-numeric
                // string or a nested object throws, and the catch leaves startTime null.
                startTime = (jsonObject["start_time"]
                    ?.jsonPrimitive?.double?.times(1000))?.toLong()
            } catch (e: Exception) {
            }

            var endTime: Long? = null
            try {
                // Same conversion and fallback as startTime: 2.25 gives 2250, and unreadable
                // values leave endTime null.
                endTime = (jsonObject["end_time"]
                    ?.jsonPrimitive?.double?.times(1000))?.toLong()
            } catch (e: Exception) {
            }

            // The original type string is stored here, not the layer's class.
            return PeltedorLayerItem(
                type = type,
                layerId = layerId,
                peltedorLayer = peltedorLayer,
                startTime = startTime,
                endTime = endTime,
                isTemplateLayer = isTemplateLayer
            )
        }
    }

    /**
     * Nothing is written to the encoder, so encoding an item and decoding the result does not give
     * the item back.
     */
    override fun serialize(encoder: Encoder, value: PeltedorLayerItem?) {
        // Only decoding is supported.
    }
}
