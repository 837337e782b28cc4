package com.zenberia.gsxb.testing

import com.sun.net.httpserver.HttpServer
import leancloud.LeanCloudStandIn
import java.net.InetAddress
import java.net.InetSocketAddress

/** The LeanCloud stand-in on a local port, once per test run; the app reaches it through the `gsxb.leancloud` setting. */
object Cloud {
    val standIn: LeanCloudStandIn by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val url = "http://${server.address.hostString}:${server.address.port}"
        val cloud = LeanCloudStandIn(url)
        server.createContext("/") { ex -> if (!cloud.handle(ex)) ex.sendResponseHeaders(404, -1).also { ex.close() } }
        server.start()
        System.setProperty("gsxb.leancloud", url)
        cloud
    }
}
