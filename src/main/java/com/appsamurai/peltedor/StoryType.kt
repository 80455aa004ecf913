/*
 * Maps each kind of story media to the lowercase text the serializer reads and writes, so the JSON
 * value may differ from the constant's name.
 */
package com.appsamurai.peltedor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Kind of a story's media.
 */
enum class StoryType(val customName: String) {
    Unknown("unknown"),
    Image("image"),
    Video("video"),
    /**
     * Vod is written and read as "ivod", not "vod".
     */
    Vod("ivod");

    /**
     * Reads the story "type" string; an unrecognised value is Unknown.
     */
    object StoryTypeDeserializer : KSerializer<StoryType> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("StoryType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): StoryType {
            val value = decoder.decodeString()
            // Matching ignores case, so "VIDEO" gives Video and "IVOD" gives Vod; any other text
            // gives Unknown instead of failing the decode.
            return values().firstOrNull { it.customName.equals(value, ignoreCase = true) } ?: Unknown
        }

        override fun serialize(encoder: Encoder, value: StoryType) {
            // Writes customName, so Vod goes out as "ivod" and reads back as Vod.
            encoder.encodeString(value.customName)
        }
    }
}
