/*
 * Serializes and deserializes PeltedorVideoLayer with kotlinx.serialization through eleven
 * elements: x, y, w, h, the snake_case video and thumbnail url and path, rotation, and the two
 * source enums. The file-level suppression lets the code reach library-internal members such as
 * throwMissingFieldException. serialize writes every element in index order. deserialize reads the
 * elements either in one fixed pass or one index at a time, records which ones arrived in a bit
 * mask, requires the four geometry floats, and then builds the layer, with decoded sources
 * replacing the ones it derived. The descriptor, childSerializers and both methods must agree on
 * every index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.peltedor.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PeltedorVideoLayerSerializer : GeneratedSerializer<PeltedorVideoLayer> {
    override val descriptor: SerialDescriptor = run {
        // The order of the addElement calls fixes each element's index, from x at 0 to
        // thumbnailSource at 10. Passing true marks an element optional, so only x, y, w and h
        // must be present.
        PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.PeltedorVideoLayer", this@PeltedorVideoLayerSerializer, 11).apply {
            addElement("x", false)
            addElement("y", false)
            addElement("w", false)
            addElement("h", false)
            addElement("video_url", true)
            addElement("video_path", true)
            addElement("thumbnail_url", true)
            addElement("thumbnail_path", true)
            addElement("rotation", true)
            addElement("videoSource", true)
            addElement("thumbnailSource", true)
        }
    }

    /**
     * Returns one serializer for each element, in descriptor order. The url and path strings are
     * nullable; rotation and the two enums are not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            FloatSerializer, // x
            FloatSerializer, // y
            FloatSerializer, // w
            FloatSerializer, // h
            StringSerializer.nullable, // video_url
            StringSerializer.nullable, // video_path
            StringSerializer.nullable, // thumbnail_url
            StringSerializer.nullable, // thumbnail_path
            FloatSerializer, // rotation
            EnumSerializer("com.appsamurai.peltedor.data.PeltedorVideoLayer.VideoSourceType", values = PeltedorVideoLayer.VideoSourceType.values()), // videoSource
            EnumSerializer("com.appsamurai.peltedor.data.PeltedorVideoLayer.ThumbnailSourceType", values = PeltedorVideoLayer.ThumbnailSourceType.values()), // thumbnailSource
        )
    }

    override fun deserialize(decoder: Decoder): PeltedorVideoLayer {
        decoder.beginStructure(descriptor).apply {
            // Becomes true only when the decoder reports DECODE_DONE, which ends the indexed loop
            // below.
            var shouldDecode = false
            // Bit mask of the decoded elements
            var seen = 0
            // These are the values used for elements the input leaves out, such as rotation 0 and
            // null strings. The two sources stay null when absent, so the layer keeps the sources
            // its init block derived.
            var x = 0F
            var y = 0F
            var w = 0F
            var h = 0F
            var videoUrl: String? = null
            var videoPath: String? = null
            var thumbnailUrl: String? = null
            var thumbnailPath: String? = null
            var rotation = 0F
            var videoSource: PeltedorVideoLayer.VideoSourceType? = null
            var thumbnailSource: PeltedorVideoLayer.ThumbnailSourceType? = null

            // In sequential mode the decoder supplies all eleven elements in order, so every bit
            // is marked as seen (0x7FF is bits 0 through 10).
            if (decodeSequentially()) {
                x = decodeFloatElement(descriptor, 0)
                y = decodeFloatElement(descriptor, 1)
                w = decodeFloatElement(descriptor, 2)
                h = decodeFloatElement(descriptor, 3)
                // The serializer given here is the non-null StringSerializer;
                // decodeNullableSerializableElement itself accepts the null case.
                videoUrl = decodeNullableSerializableElement(descriptor, 4, StringSerializer)
                videoPath = decodeNullableSerializableElement(descriptor, 5, StringSerializer)
                thumbnailUrl = decodeNullableSerializableElement(descriptor, 6, StringSerializer)
                thumbnailPath = decodeNullableSerializableElement(descriptor, 7, StringSerializer)
                rotation = decodeFloatElement(descriptor, 8)
                // A new enum serializer is built for each call, with the same serial name and
                // values as the one in childSerializers.
                videoSource = decodeSerializableElement(descriptor, 9, EnumSerializer("com.appsamurai.peltedor.data.PeltedorVideoLayer.VideoSourceType", values = PeltedorVideoLayer.VideoSourceType.values()))
                thumbnailSource = decodeSerializableElement(descriptor, 10, EnumSerializer("com.appsamurai.peltedor.data.PeltedorVideoLayer.ThumbnailSourceType", values = PeltedorVideoLayer.ThumbnailSourceType.values()))
                seen = 0x7FF
            } else {
                // In indexed mode, elements may arrive in any order or not at all. Each case sets
                // the bit for its own index; for example, h at index 3 sets 0x8.
                while (!shouldDecode) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            x = decodeFloatElement(descriptor, 0)
                            seen = seen or 0x1
                        }
                        1 -> {
                            y = decodeFloatElement(descriptor, 1)
                            seen = seen or 0x2
                        }
                        2 -> {
                            w = decodeFloatElement(descriptor, 2)
                            seen = seen or 0x4
                        }
                        3 -> {
                            h = decodeFloatElement(descriptor, 3)
                            seen = seen or 0x8
                        }
                        4 -> {
                            // The value decoded so far is passed as the previous value, so a key
                            // that appears twice is decoded with the first result available.
                            videoUrl = decodeNullableSerializableElement(descriptor, 4, StringSerializer, videoUrl)
                            seen = seen or 0x10
                        }
                        5 -> {
                            videoPath = decodeNullableSerializableElement(descriptor, 5, StringSerializer, videoPath)
                            seen = seen or 0x20
                        }
                        6 -> {
                            thumbnailUrl = decodeNullableSerializableElement(descriptor, 6, StringSerializer, thumbnailUrl)
                            seen = seen or 0x40
                        }
                        7 -> {
                            thumbnailPath = decodeNullableSerializableElement(descriptor, 7, StringSerializer, thumbnailPath)
                            seen = seen or 0x80
                        }
                        8 -> {
                            rotation = decodeFloatElement(descriptor, 8)
                            seen = seen or 0x100
                        }
                        9 -> {
                            videoSource = decodeSerializableElement(descriptor, 9, EnumSerializer("com.appsamurai.peltedor.data.PeltedorVideoLayer.VideoSourceType", values = PeltedorVideoLayer.VideoSourceType.values()), videoSource)
                            seen = seen or 0x200
                        }
                        10 -> {
                            thumbnailSource = decodeSerializableElement(descriptor, 10, EnumSerializer("com.appsamurai.peltedor.data.PeltedorVideoLayer.ThumbnailSourceType", values = PeltedorVideoLayer.ThumbnailSourceType.values()), thumbnailSource)
                            seen = seen or 0x400
                        }
                        // Any index other than 0 to 10 or DECODE_DONE fails with
                        // UnknownFieldException instead of being skipped.
                        CompositeDecoder.DECODE_DONE -> shouldDecode = true
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // The structure is closed before the required fields are checked, so a missing-field
            // error comes only after the whole object has been read.
            endStructure(descriptor)
            // x, y, w and h are required
            if ((seen and 0xF) != 0xF) {
                // For example, input with only x, y and w leaves seen at 0x7. Since 0x7 and 0xF is
                // not 0xF, this throws and reports h, at index 3, as missing.
                throwMissingFieldException(seen, 0xF, descriptor)
            }
            // Decoded sources take precedence over the ones derived from the urls and paths
            return PeltedorVideoLayer(x, y, w, h, videoUrl, videoPath, thumbnailUrl, thumbnailPath, rotation).also { layer ->
                videoSource?.let { layer.videoSource = it }
                // A source that was absent in the input keeps the value that the PeltedorVideoLayer
                // init block derived.
                thumbnailSource?.let { layer.thumbnailSource = it }
            }
        }
    }

    /**
     * Hands all eleven elements to the encoder, including null strings and the stored source
     * enums. Reading the output back therefore restores sources that differ from what the urls and
     * paths alone would derive.
     */
    override fun serialize(encoder: Encoder, value: PeltedorVideoLayer) {
        encoder.beginStructure(descriptor).apply {
            encodeFloatElement(descriptor, 0, value.x)
            encodeFloatElement(descriptor, 1, value.y)
            encodeFloatElement(descriptor, 2, value.w)
            encodeFloatElement(descriptor, 3, value.h)
            encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.videoUrl)
            encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.videoPath)
            encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.thumbnailUrl)
            encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.thumbnailPath)
            encodeFloatElement(descriptor, 8, value.rotation)
            // Writes videoSource exactly as stored, which may not match what the init block would
            // derive from the current url and path fields.
            encodeSerializableElement(descriptor, 9, EnumSerializer("com.appsamurai.peltedor.data.PeltedorVideoLayer.VideoSourceType", values = PeltedorVideoLayer.VideoSourceType.values()), value.videoSource)
            encodeSerializableElement(descriptor, 10, EnumSerializer("com.appsamurai.peltedor.data.PeltedorVideoLayer.ThumbnailSourceType", values = PeltedorVideoLayer.ThumbnailSourceType.values()), value.thumbnailSource)
            // Closes the composite encoder that beginStructure returned, after the last element at
            // index 10.
            endStructure(descriptor)
        }
    }
}
