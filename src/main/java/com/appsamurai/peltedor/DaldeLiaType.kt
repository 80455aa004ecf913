package com.appsamurai.peltedor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Kind of a story group: plain stories, an ad group, or an interactive video (IVod) group.
 */
enum class DaldeLiaType(val customName: String) {
    Default("default"),
    Ad("ad"),
    Vod("ivod");

    /**
     * Reads the group "type" string; an unknown or empty value is a Default group.
     */
    object DaldeLiaTypeDeserializer : KSerializer<DaldeLiaType> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("DaldeLiaType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): DaldeLiaType {
            val value = decoder.decodeString()
            return values().firstOrNull { it.customName.equals(value, ignoreCase = true) } ?: Default
        }

        override fun serialize(encoder: Encoder, value: DaldeLiaType) {
            encoder.encodeString(value.customName)
        }
    }
}
