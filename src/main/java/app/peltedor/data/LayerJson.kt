package app.peltedor.data

import android.graphics.Color
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Readers for the fields of a layer's JSON object, for the layers decoded from the object as a
 * whole. An absent or null key gives null.
 */
internal fun JsonObject.primitive(key: String): JsonPrimitive? =
    (this[key] as? JsonElement)?.takeIf { it != JsonNull } as? JsonPrimitive

internal fun JsonObject.float(key: String): Float? = primitive(key)?.floatOrNull

internal fun JsonObject.int(key: String): Int? = primitive(key)?.intOrNull

internal fun JsonObject.long(key: String): Long? = primitive(key)?.longOrNull

internal fun JsonObject.boolean(key: String): Boolean? = primitive(key)?.booleanOrNull

internal fun JsonObject.string(key: String): String? = primitive(key)?.contentOrNull

/**
 * A colour is sent either as "#RRGGBB"/"#AARRGGBB" text or as a colour int.
 */
internal fun JsonObject.color(key: String): ColorWrapper? {
    val value = primitive(key) ?: return null
    return if (value.isString) ColorWrapper(Color.parseColor(value.content)) else value.intOrNull?.let { ColorWrapper(it) }
}
