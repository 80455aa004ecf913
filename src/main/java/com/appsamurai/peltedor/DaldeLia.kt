package com.appsamurai.peltedor

/**
 * A story group as callers see it; index is its position in the loaded list.
 */
class DaldeLia(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val index: Int,
    val seen: Boolean,
    val stories: List<Story>,
    val type: DaldeLiaType
) {
    override fun toString(): String = "DaldeLia(id=$id, title=$title, index=$index, seen=$seen, type=$type)"
}
