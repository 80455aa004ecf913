/*
 * Wraps the story data's ad settings as a raw JsonObject and reads and writes them through
 * JsonObject's own serializer, so every key passes through unchanged with no fixed schema.
 */
package app.peltedor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * The "ad" settings of the story data, kept as sent.
 */
class PeltedorAdConfig(val data: JsonObject)

internal object PeltedorAdConfigSerializer : KSerializer<PeltedorAdConfig> {
    /**
     * Borrowing JsonObject's descriptor makes the format treat this value as a plain JSON object.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): PeltedorAdConfig =
        PeltedorAdConfig(decoder.decodeSerializableValue(JsonObject.serializer()))

    override fun serialize(encoder: Encoder, value: PeltedorAdConfig) {
        encoder.encodeSerializableValue(JsonObject.serializer(), value.data)
    }
}
