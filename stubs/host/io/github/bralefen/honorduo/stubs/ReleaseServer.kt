package io.github.bralefen.honorduo.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the GitHub releases API of [repo] and for the download mirror in front of it: an HTTP server on
 * the loopback address. It serves `repos/<repo>/releases/latest` built from [release], the APK by asset id and by
 * its download URL, a 404 while [release] is null and a 500 for everything while [failing] is set. A mirrored
 * request (this server's [baseUrl] after a leading `/`) is served as the URL it carries.
 */
class ReleaseServer(private val repo: String) : AutoCloseable {
    /** A published release with one APK asset. */
    class Release(val tag: String, val notes: String, val apkName: String, val assetId: Long, val apk: ByteArray)

    @Volatile var release: Release? = null
    @Volatile var failing = false

    /** The paths asked for, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        server.start()
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.also { requests += it }.removePrefix("/$baseUrl")
        val r = release
        if (failing) return send(exchange, 500, "server error".toByteArray(), "text/plain")
        when {
            r == null -> send(exchange, 404, """{"message":"Not Found"}""".toByteArray(), JSON)
            path == "/repos/$repo/releases/latest" -> send(exchange, 200, latest(r).toString().toByteArray(), JSON)
            // Both paths answer 200 with the APK bytes, whatever the Accept header. GitHub's API
            // answers the asset path with the asset's JSON unless application/octet-stream is
            // asked for, and it answers a browser_download_url with a redirect rather than the
            // file.
            path == "/repos/$repo/releases/assets/${r.assetId}" || path == downloadPath(r) ->
                send(exchange, 200, r.apk, "application/octet-stream")
            else -> send(exchange, 404, """{"message":"Not Found"}""".toByteArray(), JSON)
        }
    }

    private fun latest(r: Release): JSONObject {
        val asset = JSONObject()
            .put("id", r.assetId)
            .put("name", r.apkName)
            .put("size", r.apk.size)
            .put("browser_download_url", baseUrl + downloadPath(r))
        return JSONObject()
            .put("tag_name", r.tag)
            .put("body", r.notes)
            .put("html_url", "$baseUrl/$repo/releases/tag/${r.tag}")
            .put("assets", JSONArray().put(asset))
    }

    private fun downloadPath(r: Release) = "/$repo/releases/download/${r.tag}/${r.apkName}"

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)

    private companion object {
        const val JSON = "application/json"
    }
}
