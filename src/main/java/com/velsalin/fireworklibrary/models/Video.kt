package com.velsalin.fireworklibrary.models

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.livestream.data.model.Livestream

/**
 * One item of a feed: a video (or the trailer of a live stream) with its files, thumbnail,
 * call to action and products.
 */
class Video(
    val id: String,
    var encodedId: String = id,
    val title: String? = null,
    val caption: String? = null,
    val hashtags: List<String> = emptyList(),
    var videoType: String? = null,
    var playerType: String? = null,
    val thumbnailUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val duration: Double = 0.0,
    val badge: String? = null,
    val engagementUrl: String? = null,
    val revealType: String? = null,
    val videoFiles: List<VideoFile> = emptyList(),
    val webShareUrl: String? = null,
    /**
     * The call to action's URL.
     */
    val metadata: String? = null,
    val actionType: String? = null,
    val actionText: String? = null,
    val tagId: String? = null,
    var livestream: Livestream? = null
) {
    var variant: String? = null
    var shareUrl: String? = null
    var autoPlay: Boolean = false
    var isEmbedGrid: Boolean = false
    private var products: LinkedHashMap<String, Product>? = null

    /**
     * The file to play: the widest of the video's files.
     */
    val fileUrl: String?
        get() = videoFiles.maxByOrNull { it.width }?.fileUrl

    val videoUrl: String?
        get() = livestream?.playbackUrl ?: fileUrl

    val hdUrl: String?
        get() = webShareUrl ?: fileUrl

    fun getProducts(): LinkedHashMap<String, Product>? = products

    fun setProducts(products: LinkedHashMap<String, Product>?) {
        this.products = products
    }
}
