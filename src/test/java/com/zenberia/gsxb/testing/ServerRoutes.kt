package com.zenberia.gsxb.testing

import app.database.SubTitleFrameDao
import app.settings.StoragePaths
import server.GsxbServer
import java.io.File

/**
 * Runs [block] while the stand-in server answers [method] [path] with [handler], which gets the
 * route's own handler and the request; the route's own handler is put back after.
 */
fun <T> withRoute(
    method: String,
    path: String,
    handler: (original: (GsxbServer.Request) -> Any?, request: GsxbServer.Request) -> Any?,
    block: () -> T,
): T {
    @Suppress("UNCHECKED_CAST")
    val routes = GsxbServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(GsxbServer) as MutableMap<String, (GsxbServer.Request) -> Any?>
    val original = routes.getValue("$method $path")
    GsxbServer.route(method, path) { handler(original, it) }
    try {
        return block()
    } finally {
        GsxbServer.route(method, path, original)
    }
}

/** Serves [bytes] at /files/[file], in place of the shipped file or as a new one. */
fun serve(file: String, bytes: ByteArray) = GsxbServer.route("GET", "/files/$file") { GsxbServer.Reply(200, "application/octet-stream", bytes) }

/** An SRT file with [lines], one every 10 s, each shown for 9 s. */
fun srt(vararg lines: String) =
    lines.mapIndexed { i, t -> "${i + 1}\n00:00:%02d,000 --> 00:00:%02d,000\n$t\n".format(i * 10, i * 10 + 9) }.joinToString("\n").toByteArray()

/**
 * Lines are kept by their files' addresses, and the files in the download folder under their
 * addresses' hashes: those of the server's lesson (and of the players' two.en.srt) go.
 */
fun dropCachedLines() {
    val (en, zh, two) = listOf("lesson.en", "lesson.zh", "two.en").map { "${GsxbServer.url}files/$it.srt" }
    listOf("$en;;$zh", "$zh;;$en", en, zh, "$two;;$zh", "$zh;;$two").forEach { SubTitleFrameDao.delete(it) }
    File(StoragePaths.externalDownloadDir).listFiles()?.forEach { it.delete() }
}
