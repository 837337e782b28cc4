package com.zenberia.gsxb.testing

import app.notification.AppSettings
import com.zenberia.gsxb.MyApplication
import server.GsxbServer

/**
 * The app as every test and the start command run it (robolectric.properties): MyApplication,
 * pointed by the server setting at the local stand-in server (stubs/server), started once a run.
 */
class ServerApp : MyApplication() {
    override fun onCreate() {
        super.onCreate()
        AppSettings.setServerUrl(GsxbServer.start())
    }
}
