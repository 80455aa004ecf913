// Stands in for the stories SDK's servers (its API and CDN hosts, PELTEDOR_API_HOST and
// PELTEDOR_CDN_HOST in app/peltedor/data/PeltedorEnvironment), which can't be had. On 127.0.0.1 it
// serves the story groups of stubs/server/stories.json to the API call (POST, filtered by the
// segments sent) and to the CDN call (GET .../{token}.json), draws the stories' images, and keeps
// the story events the SDK posts. Point the SDK at it with the system property stories.base.url.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO

object StoriesServer {
    /** The one token the server knows: the one the home screen sets. */
    const val TOKEN = "YOUR_PELTEDOR_TOKEN"

    private var server: HttpServer? = null

    /** The story events posted to /track, oldest first. */
    val events: MutableList<JsonObject> = CopyOnWriteArrayList()

    /** Starts the server on a free loopback port (once) and returns its base URL. */
    @Synchronized
    fun start(): String {
        server?.let { return "http://127.0.0.1:${it.address.port}" }
        System.setProperty("java.awt.headless", "true")
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            try {
                serve(exchange, "http://127.0.0.1:${http.address.port}")
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", e.toString().toByteArray())
            } finally {
                exchange.close()
            }
        }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stories-server").apply { isDaemon = true } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}"
    }

    private fun serve(exchange: HttpExchange, host: String) {
        val path = exchange.requestURI.rawPath
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        println("[stories-server] ${exchange.requestMethod} $path")
        when {
            path.startsWith("/media/") -> send(exchange, 200, "image/png", image(path))
            path == "/track" -> {
                events.add(JsonParser.parseString(body).asJsonObject)
                send(exchange, 200, "application/json", "{}".toByteArray())
            }
            path == "/sdk/v2.0/stories/$TOKEN.json" -> send(exchange, 200, "application/json", groups(host, null))
            path == "/sdk/v2.0/stories/$TOKEN" && exchange.requestMethod == "POST" -> {
                val segments = body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
                    ?.getAsJsonArray("segments")?.map { it.asString }
                send(exchange, 200, "application/json", groups(host, segments))
            }
            else -> send(exchange, 404, "application/json", "{\"error\":\"unknown token or path\"}".toByteArray())
        }
    }

    /**
     * The stories file with its host filled in. With the user's segments, a group that names
     * segments is sent only when it shares one with the user.
     */
    private fun groups(host: String, segments: List<String>?): ByteArray {
        val text = java.io.File("stubs/server/stories.json").readText().replace("{host}", host)
        val data = JsonParser.parseString(text).asJsonObject
        if (segments != null) {
            val kept = JsonArray()
            data.getAsJsonArray("story_groups").forEach { group ->
                val named = group.asJsonObject.getAsJsonArray("segments")?.map { it.asString }
                if (named.isNullOrEmpty() || named.any { it in segments }) kept.add(group)
            }
            data.add("story_groups", kept)
        }
        return data.toString().toByteArray(Charsets.UTF_8)
    }

    /** A story image: a PNG of one colour, made from the path so each image differs. */
    private fun image(path: String): ByteArray {
        val img = BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(path.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 90, 160)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
