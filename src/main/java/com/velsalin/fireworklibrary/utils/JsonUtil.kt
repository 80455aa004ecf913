/*
 * Builds two shared Gson instances and reified fromJson helpers; GSON hands LivestreamDto to the
 * custom deserializer, while _gson has no adapters.
 */
package com.velsalin.fireworklibrary.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto

val GSON: Gson = GsonBuilder()
    .registerTypeAdapter(LivestreamDto::class.java, LivestreamDetailDeserializer())
    .create()

val _gson = GsonBuilder().create()

/**
 * The anonymous TypeToken subclass keeps the full generic type, so List<Foo> is parsed with its
 * element type.
 */
inline fun <reified T> Gson.fromJson(json: String): T =
    fromJson(json, object : TypeToken<T>() {}.type)

inline fun <reified T> Gson.fromJson(json: JsonElement): T =
    fromJson(json, object : TypeToken<T>() {}.type)
