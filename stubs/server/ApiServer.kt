// Stands in for the shop's API server (https://prod.api.<shop host>/...), which can't be had. It
// serves, on 127.0.0.1, the endpoints the app's SugarCosmeticService calls; point the app at it
// with the system property api.base.url (see app/network/ApiClient).
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** One call: its endpoint (the path after "/<resourcePath>/prod/"), query, headers and JSON body. */
class ApiCall(
    val method: String,
    val endpoint: String,
    val query: Map<String, String>,
    private val headers: Map<String, String>,
    val body: JsonObject
) {
    /** The Authorization header's token ("Bearer <token>"), or null for a guest. */
    val token: String? = headers["authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

    fun header(name: String): String? = headers[name.lowercase()]

    /** A value from the body, else the query, else a header of that name. */
    fun str(key: String): String? {
        val e = body.get(key)
        if (e != null && !e.isJsonNull) return if (e.isJsonPrimitive) e.asString else e.toString()
        return query[key] ?: header(key)
    }

    fun long(key: String): Long? = str(key)?.trim()?.toDoubleOrNull()?.toLong()
    fun int(key: String): Int? = str(key)?.trim()?.toDoubleOrNull()?.toInt()

    /** The first of several names the value may come under. */
    fun any(vararg keys: String): String? = keys.firstNotNullOfOrNull { str(it)?.takeIf { s -> s.isNotBlank() } }

    fun obj(key: String): JsonObject? = body.get(key)?.takeIf { it.isJsonObject }?.asJsonObject
}

object ApiServer {

    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var routes: Routes? = null

    /** The in-memory shop of the running server (null when stopped), for a caller that inspects it. */
    val shop: Shop? get() = routes?.shop

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port) with a fresh catalogue and empty
     * state, and returns the bound port. A server already running is stopped first.
     */
    @Synchronized
    fun start(port: Int = 0): Int {
        stop()
        // Images are drawn with java.awt, which must not look for a display.
        System.setProperty("java.awt.headless", "true")
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val bound = http.address.port
        routes = Routes(Shop(Catalogue.load("http://127.0.0.1:$bound")))
        http.createContext("/") { exchange -> serve(exchange) }
        executor = Executors.newCachedThreadPool { r -> Thread(r, "api-server").apply { isDaemon = true } }
        http.executor = executor
        http.start()
        server = http
        println("[api-server] listening on http://127.0.0.1:$bound")
        return bound
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        routes = null
    }

    private fun serve(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            if (path.contains("/img/")) {
                image(exchange, path)
                return
            }
            if (path.startsWith("/vto")) {
                tryOnPage(exchange)
                return
            }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = text.takeIf { it.isNotBlank() }?.let {
                runCatching { JsonParser.parseString(it) }.getOrNull()
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val call = ApiCall(exchange.requestMethod, endpoint(path), query(exchange.requestURI.rawQuery), headers, wrap(body))
            val r = routes ?: return send(exchange, 503, "{}")
            val (status, json) = synchronized(r) { r.handle(call) }
            println("[api-server] ${call.method} $path -> $status")
            send(exchange, status, json)
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, "{\"statusId\":0,\"message\":\"${e.javaClass.simpleName}\"}")
        } finally {
            exchange.close()
        }
    }

    /** A list body (bulk buy) is passed on under "items". */
    private fun wrap(body: JsonElement?): JsonObject = when {
        body == null -> JsonObject()
        body.isJsonObject -> body.asJsonObject
        else -> JsonObject().apply { add("items", body) }
    }

    /** "/cart/prod/v2/cartCount" -> "v2/cartCount"; a path without "/prod/" is used whole. */
    fun endpoint(path: String): String {
        val p = path.trim('/')
        val i = p.indexOf("/prod/")
        return if (i >= 0) p.substring(i + "/prod/".length) else p
    }

    private fun query(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val k = it.substringBefore('=')
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()

    private fun send(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Catalogue images: a small PNG of one colour, made from the path so each image differs. */
    private fun image(exchange: HttpExchange, path: String) {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(path.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        val bytes = out.toByteArray()
        exchange.responseHeaders.set("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The try-on page that the app's vto_iframe_link strings name: a plain page. */
    private fun tryOnPage(exchange: HttpExchange) {
        val bytes = "<html><body><h1>Virtual try-on</h1></body></html>".toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun toJson(o: Any): String = gson.toJson(o)
}

/** Runs the server for manual use: `main [port]` (default 8080), until the process is ended. */
fun main(args: Array<String>) {
    val port = ApiServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("[api-server] set -Dapi.base.url=http://127.0.0.1:$port to point the app here")
    Thread.currentThread().join()
}
