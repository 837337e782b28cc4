package com.zenberia.gsxb.testing

import server.GsxbServer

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
