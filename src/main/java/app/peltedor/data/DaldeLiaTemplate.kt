package app.peltedor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Marks a group whose stories are copies of its first story, one per row of the user's template
 * data, at most limit of them.
 */
class DaldeLiaTemplate(val limit: Int)

/**
 * Reads "limit"; without one every row of template data gets a story.
 */
internal object DaldeLiaTemplateSerializer : KSerializer<DaldeLiaTemplate> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.DaldeLiaTemplate")

    override fun deserialize(decoder: Decoder): DaldeLiaTemplate {
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return DaldeLiaTemplate(jsonObject["limit"]?.jsonPrimitive?.intOrNull ?: Int.MAX_VALUE)
    }

    override fun serialize(encoder: Encoder, value: DaldeLiaTemplate) {
        throw UnsupportedOperationException()
    }
}
