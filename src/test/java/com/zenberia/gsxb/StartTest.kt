package com.zenberia.gsxb

import android.content.Intent
import android.view.View
import app.dialog2.PrivacyDialog
import app.notification.AppSettings
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.MainActivity
import com.zenberia.gsxb.ui.activity.WelcomeActivity
import com.zenberia.gsxbtv.ui.activity.TvLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app's start from its launcher: privacy consent on a phone and on a TV. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    private fun consentDialog(): PrivacyDialog {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)
        return dialog as PrivacyDialog
    }

    /** Runs the main looper until the launched activity starts another one (the app waits 100 ms off the main thread). */
    private fun nextStarted(activity: WelcomeActivity): Intent? = await(seconds = 5) { shadowOf(activity).nextStartedActivity }

    @Test
    fun phoneConsentAgreedOpensMainScreen() {
        val activity = launch()
        consentDialog().findViewById<View>(R.id.tvAgree).performClick()

        assertEquals(MainActivity::class.java.name, nextStarted(activity)?.component?.className)
        assertTrue(AppSettings.isPrivacyPolicyAccepted())
    }

    @Test
    fun phoneConsentRefusedKeepsTheScreen() {
        val activity = launch()
        consentDialog().findViewById<View>(R.id.tvClose).performClick()

        assertNull(nextStarted(activity))
        assertFalse(activity.isFinishing)
        assertFalse(AppSettings.isPrivacyPolicyAccepted())
    }

    @Test
    @Config(qualifiers = "television")
    fun tvShowsConsentDialog() {
        launch()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The consent dialog is a Compose dialog, in a window of its own.
        val texts = StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("协议与隐私", "同意并继续", "不同意并退出app")))
    }

    @Test
    @Config(qualifiers = "television")
    fun tvLeftDuringTheSplashDelayDoesNotCrash() {
        AppSettings.setPrivacyPolicyAccepted(true)
        // A first start goes on to the login screen after the splash delay.
        val first = launch()
        assertEquals(TvLoginActivity::class.java.name, nextStarted(first)?.component?.className)
        // A second start is left before its 1.5 s delay, which runs on a real background thread, ends.
        val second = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        second.pause().stop().destroy()
        Thread.sleep(2_000)
        ShadowLooper.idleMainLooper()
    }
}
