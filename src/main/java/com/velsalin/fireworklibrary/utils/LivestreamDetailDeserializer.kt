/*
 * Deserializes LivestreamDto by handing the element to the adapter-free _gson for default
 * reflective parsing; GSON cannot be used here because its LivestreamDto adapter is this class, so
 * it would call itself endlessly.
 */
package com.velsalin.fireworklibrary.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto
import java.lang.reflect.Type

class LivestreamDetailDeserializer : JsonDeserializer<LivestreamDto> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LivestreamDto {
        return _gson.fromJson<LivestreamDto>(json, typeOfT)
    }
}
