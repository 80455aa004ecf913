/*
 * Turns JSON from the video API into Video models. parseVideo reads camelCase GraphQL feed nodes,
 * where a live stream's video fields sit in its trailer, and attaches products built by
 * parseProducts. videoFromJson reads snake_case REST objects. Both use optStringOrNull, so absent,
 * JSON-null and empty fields all become null, and both use parseVideoFiles to collect the playable
 * files.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductImage
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoFile
import org.json.JSONArray
import com.velsalin.fireworklibrary.utils.ProductImageMapper
import com.velsalin.fireworklibrary.utils.ProductMapper
import com.velsalin.fireworklibrary.utils.ProductUnitMapper
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.utils.toProductMap
import org.json.JSONObject

/**
 * isNull is true for a missing key as well as for an explicit JSON null, so optString never hands
 * back the text "null" here; empty text also becomes null, which lets ?: chains fall through to
 * the next key.
 */
private fun JSONObject.optStringOrNull(name: String): String? =
    if (isNull(name)) null else optString(name).takeIf { it.isNotEmpty() }

private fun parseVideoFiles(array: JSONArray?): List<VideoFile> {
    val files = ArrayList<VideoFile>()
    // A missing array gives an empty list, so callers can use the result directly.
    if (array == null) return files
    for (i in 0 until array.length()) {
        // Entries that are not objects are skipped.
        val json = array.optJSONObject(i) ?: continue
        // Takes the camelCase or the snake_case key, so GraphQL and REST data share this helper;
        // an entry with neither URL is dropped.
        val url = json.optStringOrNull("fileUrl") ?: json.optStringOrNull("file_url") ?: continue
        // Width and height default to 0 when absent.
        files.add(VideoFile(json.optInt("width"), json.optInt("height"), url))
    }
    return files
}

/**
 * Reads the products of a GraphQL video node, keyed by id; each unit's options come as a list of
 * name and value, its price as amount and currency code.
 */
private fun parseProducts(array: JSONArray?): LinkedHashMap<String, Product> {
    val products = ArrayList<Product>()
    // With a null array the bound is 0 and the body never runs, so array!! is reached only when
    // array is non-null.
    for (i in 0 until (array?.length() ?: 0)) {
        // getJSONObject and getString throw JSONException on a malformed entry; nothing in this
        // file catches it, so it reaches the caller of parseVideo.
        val json = array!!.getJSONObject(i)
        val options = ArrayList<String>()
        json.optJSONArray("options")?.let { for (j in 0 until it.length()) options.add(it.getString(j)) }
        val units = ArrayList<ProductUnit>()
        val unitArray = json.optJSONArray("units") ?: JSONArray()
        for (j in 0 until unitArray.length()) {
            val unit = unitArray.getJSONObject(j)
            val values = HashMap<String, String>()
            // Flattens the unit's list of name/value objects into a map, e.g.
            // [{"name":"Size","value":"M"}] gives {Size=M}; a repeated name keeps its last value.
            unit.optJSONArray("options")?.let { for (k in 0 until it.length()) values[it.getJSONObject(k).getString("name")] = it.getJSONObject(k).getString("value") }
            val price = unit.optJSONObject("price")
            val amount = price?.optDouble("amount")
            val currency = price?.optStringOrNull("currencyCode")
            // A formatted price is made only when both amount and currency code are present; the
            // raw amount is kept as Double text, e.g. 19.9 becomes "19.9".
            units.add(ProductUnit(unit.optString("id"), unit.optStringOrNull("externalId"), unit.optString("name"), unit.optInt("position"), values,
                amount?.toString(), currency, if (amount != null && currency != null) Util.formatPrice(amount, currency) else null,
                unit.optStringOrNull("url"), unit.optJSONObject("image")?.optStringOrNull("id")))
        }
        val images = ArrayList<ProductImage>()
        json.optJSONArray("images")?.let { for (j in 0 until it.length()) it.getJSONObject(j).run { images.add(ProductImage(optString("id"), optStringOrNull("externalId"), optStringOrNull("url"))) } }
        // The pair returned by groupUnits becomes the last two fields of the Product.
        val (sequence, groups) = ProductMapper(ProductImageMapper(), ProductUnitMapper()).groupUnits(options, units)
        products.add(Product(json.optString("id"), json.optString("externalId"), json.optString("name"), json.optString("description"), options, units, images, sequence, groups))
    }
    return toProductMap(products)
}

/**
 * Reads a GraphQL feed node: a Video, or a LiveStream whose trailer holds the video fields.
 * A node without an id gives a video with an empty id, which the feed skips.
 */
fun parseVideo(node: JSONObject?): Video {
    if (node == null) return Video(id = "")
    val trailer = node.optJSONObject("trailer")
    // && binds tighter than ||, so a node counts as a live stream if it has playbackUrl, or if it
    // has both status and a trailer object; a node with status alone is read as a plain video.
    val isLivestream = node.has("playbackUrl") || node.has("status") && trailer != null
    // A live stream found through playbackUrl alone, with no trailer, reads its video fields from
    // the node itself.
    val videoJson = if (isLivestream) trailer ?: node else node
    val cta = videoJson.optJSONObject("callToAction")
    val livestream = if (isLivestream) {
        Livestream(
            id = node.optString("id"),
            playbackUrl = node.optStringOrNull("playbackUrl"),
            status = LiveStreamStatus.fromString(node.optString("status")),
            webShareUrl = videoJson.optStringOrNull("webShareUrl"),
            videoUrl = node.optStringOrNull("replayUrl")
        )
    } else null
    // A live stream takes its id from the node, while encodedId below prefers the trailer's id and
    // falls back to this one.
    val id = if (isLivestream) node.optString("id") else videoJson.optString("id")
    // playerType is "live_stream" for live streams, "frameless" when revealType equals frameless
    // in any case, and otherwise "video"; duration comes from the node, not the trailer, with NaN
    // turned into 0.0; the CTA URL comes from callToAction.url, falling back to the node's
    // actionUrl.
    return Video(
        id = id,
        encodedId = videoJson.optString("id").ifEmpty { id },
        caption = videoJson.optStringOrNull("caption"),
        videoType = if (isLivestream) "live_stream" else videoJson.optStringOrNull("videoType"),
        playerType = if (isLivestream) "live_stream" else videoJson.optStringOrNull("revealType")
            ?.let { if (it.equals("frameless", true)) "frameless" else "video" } ?: "video",
        thumbnailUrl = videoJson.optStringOrNull("thumbnailUrl"),
        width = videoJson.optInt("width"),
        height = videoJson.optInt("height"),
        duration = node.optDouble("duration", 0.0).takeIf { !it.isNaN() } ?: 0.0,
        badge = videoJson.optStringOrNull("badge"),
        engagementUrl = videoJson.optStringOrNull("engagementUrl"),
        revealType = videoJson.optStringOrNull("revealType"),
        videoFiles = parseVideoFiles(videoJson.optJSONArray("videoFiles")),
        webShareUrl = videoJson.optStringOrNull("webShareUrl"),
        metadata = cta?.optStringOrNull("url") ?: node.optStringOrNull("actionUrl"),
        actionType = cta?.optStringOrNull("type"),
        actionText = cta?.optStringOrNull("typeTranslation"),
        livestream = livestream
    ).apply { setProducts(parseProducts(videoJson.optJSONArray("products"))) }
}

/**
 * Reads a video of the REST API (api/videos/{id}).
 */
fun videoFromJson(json: JSONObject): Video {
    val hashtags = ArrayList<String>()
    json.optJSONArray("hashtags")?.let { array ->
        for (i in 0 until array.length()) hashtags.add(array.optString(i))
    }
    // encoded_id wins over id, and the result is used as both id and encodedId.
    val encodedId = json.optStringOrNull("encoded_id") ?: json.optString("id")
    val files = ArrayList<VideoFile>()
    // A top-level file_url becomes the first file, ahead of the video_files entries, and uses the
    // top-level width and height.
    json.optStringOrNull("file_url")?.let { files.add(VideoFile(json.optInt("width"), json.optInt("height"), it)) }
    files.addAll(parseVideoFiles(json.optJSONArray("video_files")))
    // Unlike in parseVideo, reveal_type is compared with case, so "Frameless" gives the video
    // player; no products or livestream are set here.
    return Video(
        id = encodedId,
        encodedId = encodedId,
        title = json.optStringOrNull("title"),
        caption = json.optStringOrNull("caption"),
        hashtags = hashtags,
        videoType = json.optStringOrNull("video_type"),
        playerType = if (json.optStringOrNull("reveal_type") == "frameless") "frameless" else "video",
        thumbnailUrl = json.optStringOrNull("thumbnail_url"),
        width = json.optInt("width"),
        height = json.optInt("height"),
        duration = json.optDouble("duration", 0.0).takeIf { !it.isNaN() } ?: 0.0,
        badge = json.optStringOrNull("badge"),
        revealType = json.optStringOrNull("reveal_type"),
        videoFiles = files,
        webShareUrl = json.optStringOrNull("web_share_url"),
        metadata = json.optStringOrNull("action_url"),
        actionType = json.optStringOrNull("action_type"),
        actionText = json.optStringOrNull("action_type_translation")
    )
}
