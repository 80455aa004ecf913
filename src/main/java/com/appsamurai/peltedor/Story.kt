package com.appsamurai.peltedor

/**
 * A story as callers see it: its title and its media, whose actionUrl is opened on a CTA click.
 */
class Story(
    val id: String,
    val title: String,
    val index: Int,
    val seen: Boolean,
    val media: StoryMedia
) {
    override fun toString(): String = "Story(id=$id, title=$title, index=$index, seen=$seen, media=$media)"
}

class StoryMedia(
    val type: StoryType,
    val url: String?,
    val actionUrl: String?
) {
    override fun toString(): String = "StoryMedia(type=$type, url=$url, actionUrl=$actionUrl)"
}
