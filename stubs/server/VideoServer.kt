// Stands in for the video SDK's servers (its REST and GraphQL API, the OAuth token, the chat socket
// and the rewards host), which can't be had. It serves, on 127.0.0.1, what the SDK under
// com/velsalin calls, from stubs/server/videos.json and the products of catalogue.json, with feeds
// and chat messages kept in memory; point the SDK at it with the system property video.base.url
// (read in the SDK's utils/Util). The chat socket speaks the Phoenix channel protocol (JSON arrays
// [join_ref, ref, topic, event, payload]); a message sent is kept and sent back to the channel.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO

object VideoServer {

    private var server: MockWebServer? = null
    private lateinit var base: String
    private lateinit var data: JsonObject
    private val products = HashMap<String, JsonObject>()
    /** Feeds made by the GraphQL mutations: feed id -> the ids of its items. */
    private val feeds = HashMap<String, List<String>>()
    /** Chat messages of each live stream, the seeded ones first. */
    val chats = HashMap<String, MutableList<JsonObject>>()

    /** Starts the server on a free port of 127.0.0.1 with fresh state; returns the port. */
    @Synchronized
    fun start(): Int {
        server?.shutdown()
        System.setProperty("java.awt.headless", "true")
        data = JsonParser.parseString(File("stubs/server/videos.json").readText()).asJsonObject
        val catalogue = JsonParser.parseString(File("stubs/server/catalogue.json").readText()).asJsonObject
        products.clear()
        catalogue.getAsJsonArray("products").forEach { products[it.asJsonObject.get("id").asString] = it.asJsonObject }
        feeds.clear()
        chats.clear()
        data.getAsJsonArray("liveStreams").forEach { live ->
            val id = live.asJsonObject.get("id").asString
            chats[id] = live.asJsonObject.getAsJsonArray("messages").mapIndexed { i, m ->
                m.asJsonObject.deepCopy().apply { addProperty("id", "$id-$i") }
            }.toMutableList()
        }
        val web = MockWebServer()
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                synchronized(this@VideoServer) { handle(request) }
            } catch (e: Exception) {
                e.printStackTrace()
                MockResponse().setResponseCode(500).setBody("{}")
            }
        }
        web.start(InetAddress.getByName("127.0.0.1"), 0)
        server = web
        base = "http://127.0.0.1:${web.port}"
        println("[video-server] listening on $base")
        return web.port
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.trim('/')
        val parts = path.split('/')
        println("[video-server] ${request.method} /$path")
        return when {
            path == "socket/websocket" -> MockResponse().withWebSocketUpgrade(ChatSocket())
            path.startsWith("img/") -> image(path)
            path == "oauth/token" -> json(JsonObject().apply {
                addProperty("access_token", UUID.randomUUID().toString())
                addProperty("refresh_token", UUID.randomUUID().toString())
                addProperty("expires_in", 3600)
                addProperty("user_id", "guest")
            })
            path == "graphiql" -> json(graphql(request.body.readUtf8()))
            path == "api/products" -> json(productsOf(entry(url.queryParameter("video_id"))))
            parts.size == 3 && parts[1] == "videos" && request.method == "GET" ->
                entry(parts[2])?.let { json(restVideo(it)) } ?: notFound()
            path == "api/player_urls" -> json(playerUrl(JsonParser.parseString(request.body.readUtf8()).asJsonObject))
            parts.size >= 3 && parts[1] == "live_streams" -> liveStreamCall(parts)
            request.method == "POST" -> json(JsonObject())
            else -> notFound()
        }
    }

    private fun json(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

    private fun notFound() = MockResponse().setResponseCode(404).setBody("{\"message\":\"Not found\"}")

    /** A video or live stream of the data file by id. */
    private fun entry(id: String?): JsonObject? =
        (data.getAsJsonArray("videos") + data.getAsJsonArray("liveStreams"))
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }

    private fun isLive(item: JsonObject) = item.has("status")

    /** The feed query's page: a new feed for a create mutation, else the page after the cursor. */
    private fun graphql(query: String): JsonObject {
        val key = listOf("createDiscoverFeed", "createChannelPersonalizedFeed", "createChannelPlaylistFeed")
            .firstOrNull { query.contains(it) } ?: "feed"
        val first = Regex("first:\\s*(\\d+)").find(query)?.groupValues?.get(1)?.toInt() ?: 10
        val after = Regex("after:\\s*\"(\\d+)\"").find(query)?.groupValues?.get(1)?.toInt() ?: 0
        val feedId = if (key == "feed") Regex("feed\\(id:\\s*\"([^\"]+)\"").find(query)?.groupValues?.get(1)
        else UUID.randomUUID().toString().also { id -> feeds[id] = data.getAsJsonArray("feed").map { it.asString } }
        val items = feedId?.let { feeds[it] }
        val feed = JsonObject()
        if (items == null) {
            feed.addProperty("message", "Feed not found.")
        } else {
            val page = items.drop(after).take(first)
            val end = after + page.size
            feed.addProperty("id", feedId)
            feed.add("itemsConnection", JsonObject().apply {
                add("pageInfo", JsonObject().apply {
                    if (end < items.size) addProperty("endCursor", end.toString()) else add("endCursor", JsonNull.INSTANCE)
                    addProperty("hasNextPage", end < items.size)
                })
                add("edges", JsonArray().apply {
                    page.forEachIndexed { i, id ->
                        add(JsonObject().apply {
                            addProperty("cursor", (after + i + 1).toString())
                            addProperty("variant", "default")
                            add("node", node(entry(id)!!))
                        })
                    }
                })
            })
        }
        return JsonObject().apply { add("data", JsonObject().apply { add(key, feed) }) }
    }

    /** A feed node: a Video, or a LiveStream around its trailer video. */
    private fun node(item: JsonObject): JsonObject {
        if (!isLive(item)) return videoNode(item)
        return JsonObject().apply {
            addProperty("id", item.get("id").asString)
            addProperty("status", item.get("status").asString)
            addProperty("playbackUrl", "$base/media/${item.get("id").asString}.m3u8")
            add("trailer", videoNode(entry(item.get("trailer").asString)!!).apply {
                addProperty("caption", item.get("caption").asString)
            })
        }
    }

    private fun videoNode(video: JsonObject): JsonObject {
        val id = video.get("id").asString
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("videoType", "video")
            addProperty("caption", video.get("caption").asString)
            addProperty("duration", video.get("duration").asDouble)
            addProperty("webShareUrl", "${data.get("shareHost").asString}/$id")
            addProperty("width", 720)
            addProperty("height", 1280)
            addProperty("thumbnailUrl", "$base/img/thumb-$id.png")
            add("videoFiles", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("fileUrl", "$base/media/$id.mp4")
                    addProperty("width", 720)
                    addProperty("height", 1280)
                    addProperty("format", "mp4")
                })
            })
            video.getAsJsonObject("cta")?.let { cta ->
                add("callToAction", JsonObject().apply {
                    addProperty("url", cta.get("url").asString)
                    addProperty("type", cta.get("type").asString)
                    addProperty("typeTranslation", cta.get("text").asString)
                })
            }
            add("products", JsonArray().apply { productsOf(video).forEach { add(graphProduct(it.asJsonObject)) } })
        }
    }

    /** A catalogue product as a GraphQL feed node's product: one unit per variant. */
    private fun graphProduct(dto: JsonObject): JsonObject = JsonObject().apply {
        addProperty("id", dto.get("id").asString)
        addProperty("externalId", dto.get("product_ext_id").asString)
        addProperty("name", dto.get("product_name").asString)
        addProperty("description", dto.get("product_description").asString)
        add("options", dto.get("product_options"))
        add("images", JsonArray().apply {
            dto.getAsJsonArray("product_images").forEach { image ->
                add(JsonObject().apply {
                    addProperty("id", image.asJsonObject.get("id").asString)
                    addProperty("url", image.asJsonObject.get("image_src").asString)
                })
            }
        })
        add("units", JsonArray().apply {
            dto.getAsJsonArray("product_units").forEach { u ->
                val unit = u.asJsonObject
                add(JsonObject().apply {
                    addProperty("id", unit.get("id").asString)
                    addProperty("externalId", unit.get("unit_ext_id").asString)
                    addProperty("name", unit.get("unit_name").asString)
                    addProperty("position", unit.get("unit_position").asInt)
                    add("options", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("name", "Shade")
                            addProperty("value", unit.get("unit_name").asString)
                        })
                    })
                    add("price", JsonObject().apply {
                        addProperty("amount", unit.get("unit_price").asDouble)
                        addProperty("currencyCode", data.get("currency").asString)
                    })
                    addProperty("url", unit.get("unit_url").asString)
                })
            }
        })
    }

    /** The products of a video or live stream, in the shape of the SDK's ProductDto. */
    private fun productsOf(item: JsonObject?): JsonArray = JsonArray().apply {
        item?.getAsJsonArray("products")?.forEach { pid ->
            val p = products[pid.asString] ?: return@forEach
            val id = p.get("id").asString
            val image = "$base/img/product-$id.png"
            add(JsonObject().apply {
                addProperty("id", id)
                addProperty("product_ext_id", id)
                addProperty("product_name", p.get("title").asString)
                addProperty("product_description", p.get("product_type")?.asString ?: "")
                addProperty("product_currency", data.get("currency").asString)
                addProperty("product_currency_symbol", "₹")
                add("product_options", JsonArray().apply { add("Shade") })
                add("product_images", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("id", "$id-image")
                        addProperty("image_ext_id", "$id-image")
                        addProperty("image_position", 0)
                        addProperty("image_src", image)
                        add("unit_ext_ids", JsonArray())
                        add("unit_ids", JsonArray())
                    })
                })
                add("product_units", JsonArray().apply {
                    p.getAsJsonArray("variants").forEachIndexed { position, v ->
                        val variant = v.asJsonObject
                        val price = variant.get("price").asDouble
                        add(JsonObject().apply {
                            addProperty("id", variant.get("id").asString)
                            addProperty("unit_ext_id", variant.get("id").asString)
                            addProperty("product_id", id)
                            addProperty("product_ext_id", id)
                            addProperty("unit_name", variant.get("title").asString)
                            addProperty("unit_position", position)
                            addProperty("unit_price", price)
                            addProperty("unit_price_string", "₹${price.toInt()}")
                            addProperty("unit_url", "https://shopbrand.example/products/${p.get("handle").asString}?variant=${variant.get("id").asString}")
                            addProperty("image_id", 0)
                            add("unit_options_v2", JsonArray().apply {
                                add(JsonObject().apply {
                                    addProperty("name", "Shade")
                                    addProperty("value", variant.get("title").asString)
                                })
                            })
                        })
                    }
                })
            })
        }
    }

    /** A video of the REST API (api/videos/{id}). */
    private fun restVideo(item: JsonObject): JsonObject {
        val video = if (isLive(item)) entry(item.get("trailer").asString)!! else item
        val id = video.get("id").asString
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("encoded_id", id)
            addProperty("caption", video.get("caption").asString)
            addProperty("video_type", "video")
            addProperty("duration", video.get("duration").asDouble)
            addProperty("width", 720)
            addProperty("height", 1280)
            addProperty("thumbnail_url", "$base/img/thumb-$id.png")
            addProperty("file_url", "$base/media/$id.mp4")
            addProperty("web_share_url", "${data.get("shareHost").asString}/$id")
            video.getAsJsonObject("cta")?.let { cta ->
                addProperty("action_url", cta.get("url").asString)
                addProperty("action_type", cta.get("type").asString)
                addProperty("action_type_translation", cta.get("text").asString)
            }
        }
    }

    /** The share link of a video: its web page with the player parameters in fwplayer. */
    private fun playerUrl(body: JsonObject): JsonObject {
        val params = JsonObject().apply {
            addProperty("video_id", body.get("video_id")?.asString)
            addProperty("feed_type", "discover")
        }
        val encoded = Base64.getEncoder().encodeToString(params.toString().toByteArray())
        return JsonObject().apply { addProperty("url", "${data.get("shareHost").asString}/${body.get("video_id")?.asString}#fwplayer=$encoded") }
    }

    private fun liveStreamCall(parts: List<String>): MockResponse {
        val live = entry(parts[2])?.takeIf { isLive(it) } ?: return notFound()
        val id = live.get("id").asString
        return when (parts.getOrNull(3)) {
            null -> json(JsonObject().apply {
                addProperty("id", id)
                addProperty("chat_enabled", true)
                addProperty("event_name", live.get("caption").asString)
                addProperty("host_username", live.get("host").asString)
                addProperty("playback_url", "$base/media/$id.m3u8")
                addProperty("status", live.get("status").asString)
                addProperty("viewers_count_enabled", true)
                addProperty("web_share_url", "${data.get("shareHost").asString}/$id")
                add("insights", JsonObject().apply {
                    addProperty("live_stream_id", id)
                    addProperty("viewers_count", 1)
                    addProperty("messages_count", chats[id]!!.size)
                })
                add("replay", JsonObject().apply {
                    addProperty("id", "$id-replay")
                    addProperty("live_stream_id", id)
                    addProperty("is_primary", true)
                    addProperty("started_at", "")
                    addProperty("updated_at", "")
                    addProperty("inserted_at", "")
                })
                add("products", productsOf(live))
            })
            "messages" -> json(JsonObject().apply {
                add("items", JsonArray().apply { chats[id]!!.forEach { add(it) } })
                add("next_page", JsonNull.INSTANCE)
            })
            else -> json(JsonObject().apply {
                add("items", JsonArray())
                add("next_page", JsonNull.INSTANCE)
            })
        }
    }

    /** Thumbnails and product pictures: a small PNG of one colour, made from the path. */
    private fun image(path: String): MockResponse {
        val img = BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(path.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 72, 128)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(out.toByteArray()))
    }

    /** One viewer's chat socket: joins live_stream:{id} channels, keeps and sends back each message. */
    private class ChatSocket : WebSocketListener() {
        private val username = "viewer-" + UUID.randomUUID().toString().take(4)

        override fun onMessage(webSocket: WebSocket, text: String) {
            val msg = JsonParser.parseString(text).asJsonArray
            val joinRef = msg[0]
            val ref = msg[1]
            val topic = msg[2].asString
            val event = msg[3].asString
            val payload = msg[4].asJsonObject
            val response = JsonObject()
            if (event == "phx_join") response.addProperty("username", username)
            if (event == "message" && topic.startsWith("live_stream:")) {
                val id = topic.substringAfter(':')
                val message = JsonObject().apply {
                    addProperty("id", payload.get("message_id")?.asString ?: UUID.randomUUID().toString())
                    addProperty("elapsed_time", 0.0)
                    addProperty("username", username)
                    addProperty("user_type", "viewer")
                    addProperty("text", payload.get("text")?.asString ?: "")
                }
                synchronized(VideoServer) { VideoServer.chats.getOrPut(id) { ArrayList() }.add(message) }
                webSocket.send(JsonArray().apply { add(joinRef); add(JsonNull.INSTANCE); add(topic); add("message"); add(message) }.toString())
            }
            // Every frame gets a phx_reply with status ok, whatever its topic and even if the
            // socket never joined that topic. A Phoenix server instead answers a frame sent to a
            // topic the socket has not joined with an error reply.
            val reply = JsonObject().apply { addProperty("status", "ok"); add("response", response) }
            webSocket.send(JsonArray().apply { add(joinRef); add(ref); add(topic); add("phx_reply"); add(reply) }.toString())
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {}
    }
}
