/*
 * Drives MainActivity's start-up against the GsxbServer test server, which is reset before each
 * test. The start helper launches the screen, waits until the served version is stored in
 * AppSettings, finishes the screen and returns the dialog texts seen. Because the prompt reads the
 * config a previous start stored, a new server version must be started twice before the prompt
 * appears. A refused config fetch must leave the stored config as it was, and back must be pressed
 * twice to leave.
 */
package com.zenberia.gsxb.home

import android.view.KeyEvent
import app.notification.AppSettings
import com.zenberia.gsxb.StartApp
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.testing.withRoute
import com.zenberia.gsxb.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.GsxbServer

/** MainActivity's start-up work: the app config from the server, the upgrade prompt, back twice to exit. */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    @Before
    fun reset() = GsxbServer.reset()

    /** Starts the main screen until the server's [version] is stored; gives the prompt shown, if any. */
    private fun start(version: String): List<String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls until the stored config carries the expected version; the value returned is not
        // used.
        await { AppSettings.getGsAppConfig()?.getGsLatestVersion()?.takeIf { it == version } }
        activity.finish()
        return StartApp.dialogTexts()
    }

    @Test
    fun upgradePromptShowsForANewerServerVersionOnly() {
        GsxbServer.appConfig.addProperty("android", """{"upgradeInfo":{"latestVersion":"1.0.0","upgradeChangeInfo":"Same"}}""")
        start("1.0.0")
        assertEquals("1.0.0", AppSettings.getGsAppConfig()?.getGsLatestVersion())
        // A second start with the stored version equal to the served one shows no upgrade prompt.
        assertFalse(start("1.0.0").contains("升级提醒"))
        GsxbServer.appConfig.addProperty("android", """{"upgradeInfo":{"latestVersion":"1.2.0","upgradeChangeInfo":"Faster lists"}}""")
        // The prompt reads the config stored by the start before.
        start("1.2.0")
        val prompt = start("1.2.0")
        assertTrue(prompt.toString(), prompt.containsAll(listOf("升级提醒", "去应用市场升级", "取消")))
        // The prompt's message holds the version with a V prefix together with the change notes.
        assertTrue(prompt.toString(), prompt.any { it.contains("V1.2.0") && it.contains("Faster lists") })
    }

    @Test
    fun aRefusedConfigFetchKeepsTheStoredConfig() {
        GsxbServer.appConfig.addProperty("android", """{"upgradeInfo":{"latestVersion":"1.0.0","upgradeChangeInfo":"Same"}}""")
        start("1.0.0")
        // Within this block the config route answers with a refusal instead of the config.
        withRoute("GET", "/api/appConfig", { _, _ -> throw GsxbServer.Refusal("busy") }) {
            // Counting requests beforehand lets the wait below detect the request made by this
            // start.
            val asked = GsxbServer.requests.count { it.path == "/api/appConfig" }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            await { GsxbServer.requests.count { it.path == "/api/appConfig" }.takeIf { it > asked } }
            // The refusal's answer, posted to the main thread, leaves the config stored before.
            await(0, 3) { true.takeIf { AppSettings.getGsAppConfig() == null } }
            activity.finish()
            // The stored version is still 1.0.0 after the refused fetch.
            assertEquals("1.0.0", AppSettings.getGsAppConfig()?.getGsLatestVersion())
        }
    }

    @Test
    fun backTwiceExits() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One back press is a BACK key going down and then up.
        val back = { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
        back()
        // The first press leaves the screen open; only a second press soon after finishes it.
        assertFalse(activity.isFinishing)
        back()
        assertTrue(activity.isFinishing)
    }
}
