/*
 * Drives LoginActivity with phone codes against the Cloud backend that Cloud.start sets up before
 * each test. binding reaches the activity's private view binding through reflection, so the test
 * can type and tap directly. requestCode types the number, taps send-code and waits until
 * Cloud.standIn has recorded a code for it. The first test enters that code and follows a new
 * account through the gift dialog to the profile screen. The second test checks that a malformed
 * number, a missing agreement and a wrong code are each refused.
 */
package com.zenberia.gsxb.accounts

import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.ui.activity.EditInfoActivity
import com.zenberia.gsxb.ui.activity.LoginActivity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.LoginBinding
import server.GsxbServer
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Phone login on LoginActivity against the LeanCloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val phone = "13800138000"

    @Before
    fun start() = Cloud.start()

    /**
     * Reads the private field named "binding". Renaming that field in LoginActivity would break
     * these tests.
     */
    private fun binding(activity: LoginActivity) =
        LoginActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as LoginBinding

    /** Types the number, asks for a code and returns the one the stand-in sent. */
    private fun requestCode(b: LoginBinding): String {
        b.etPhoneNum.setText(phone)
        b.tvSendCode.performClick()
        // Codes are looked up under the number with its +86 prefix, which is the form the app
        // sends.
        return await { Cloud.standIn.lastCode("+86$phone") }!!
    }

    @Test
    fun codeFromCloudLogsInAndNewAccountGoesToProfile() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = binding(activity)
        // Without this box ticked, login is refused. The second test checks the toast it shows.
        b.cbLoginProtocol.isChecked = true
        b.etVerificationCode.setText(requestCode(b))
        assertTrue(b.btnLogin.isEnabled)
        b.btnLogin.performClick()

        // Login finishes asynchronously, so the account is awaited. A new account has a token but
        // no profile yet.
        val account = await { AccountManager.account }
        assertEquals("+86$phone", account?.mobilePhoneNumber)
        assertNotNull(account?.token)
        assertNull(account?.profile)
        // A new account: the backend's gift is announced, and the profile screen follows.
        val gift = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        assertEquals("系统已为您赠送7天会员体验资格!", gift.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The gift must be granted by the server for this account, as seen from the objectId on
        // the last /api/vip/give request.
        assertEquals(account?.objectId, GsxbServer.requests.last { it.path == "/api/vip/give" }.user)
        gift.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the gift opens the profile editor and finishes the login screen.
        assertEquals(EditInfoActivity::class.java.name, await { shadowOf(activity).nextStartedActivity }?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun malformedNumberWrongCodeOrNoAgreementIsRefused() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = binding(activity)
        // With no number typed, the send-code button starts disabled.
        assertFalse(b.tvSendCode.isEnabled)
        // A number starting with 2 is refused with a toast as soon as it is typed, and the button
        // stays disabled.
        b.etPhoneNum.setText("23800138000")
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast())
        assertFalse(b.tvSendCode.isEnabled)

        val code = requestCode(b)
        b.etVerificationCode.setText(code)
        b.btnLogin.performClick()
        assertEquals("请先阅读并同意隐私政策", ShadowToast.getTextOfLatestToast())

        b.cbLoginProtocol.isChecked = true
        // Picks a code certain to differ from the one sent.
        b.etVerificationCode.setText(if (code == "000000") "111111" else "000000")
        b.btnLogin.performClick()
        // The failure toast comes after the backend replies, so it is awaited and matched by its
        // prefix only.
        assertTrue(await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("登录失败") } } != null)
        assertNull(AccountManager.account)
        assertTrue(!activity.isFinishing)
    }
}
