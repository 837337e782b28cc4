/*
 * Signs in through Cloud and checks two account endings from the settings screen. Logout is
 * reached through the main screen's mine tab. Account deletion is confirmed in its dialog. The
 * logout test follows the real path: the main activity, its mine tab, then the settings activity
 * built from the intent the main activity starts. After logout the account must be gone from
 * AccountManager, from its stored copy and from LCUser, and the screens must show the logged-out
 * labels. The deletion test checks that the user record is marked deleted on the backend. It then
 * checks that the login screen refuses the same number without sending a new code. field reads the
 * private "binding" of an activity by reflection.
 */
package com.zenberia.gsxb.accounts

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.LoginBinding
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import cn.leancloud.LCUser
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.ui.activity.LoginActivity
import com.zenberia.gsxb.ui.activity.SetActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.MainActivity

/** Logout and account deletion from the settings screen; a deleted (written-off) account can't log in again. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Before
    fun start() = Cloud.start()

    private fun settings() = Robolectric.buildActivity(SetActivity::class.java).setup().get()

    /**
     * Casts the private "binding" field to the requested binding class. It fails if the activity
     * has no such field.
     */
    private fun <T> field(activity: Any, type: Class<T>) = type.cast(
        activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(activity))!!

    @Test
    fun logoutFromTheMineTabsSettingsClearsTheAccount() {
        // The looper is idled after signing in, so the main screen built next sees the signed-in
        // account.
        Cloud.signIn("13700137000")
        ShadowLooper.idleMainLooper()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.tbTab).selectedItemId = R.id.navigation_mine
        ShadowLooper.idleMainLooper()
        val mine = main.findViewById<TextView>(R.id.tvAccount)
        // The mine tab must show the account and not the login prompt before logout.
        assertNotEquals("立即登录/注册", mine.text.toString())
        main.findViewById<android.view.View>(R.id.stvSet).performClick()
        // Builds the settings activity from the intent the main activity started, as a tap would.
        val activity = Robolectric.buildActivity(SetActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val button = activity.findViewById<TextView>(R.id.btnLogOutLogin)
        assertEquals("退出登录", button.text.toString())
        button.performClick()

        // Logout has to clear all three: the in-memory account, its stored copy and LCUser's
        // current user.
        assertNull(AccountManager.account)
        assertNull(AccountManager.accountSp)
        assertNull(LCUser.currentUser())
        // The button label changes asynchronously, so it is awaited.
        assertEquals("登录", await { button.text.toString().takeIf { it == "登录" } })
        // The mine tab, still open in the main activity, shows the prompt again without being
        // reselected.
        assertEquals("立即登录/注册", mine.text.toString())
    }

    @Test
    fun deletedAccountIsLoggedOutAndBlocked() {
        val account = Cloud.signIn("13600136000")
        val activity = settings()
        // The next line confirms the deletion with the dialog's negative button.
        activity.findViewById<android.view.View>(R.id.stvAccountWrittenOff).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The await returns true only once the account is null. Until then it gets null and keeps
        // waiting.
        assertTrue(await { (AccountManager.account == null).takeIf { it } } == true)
        val user = Cloud.result(LCQuery<LCObject>("_User").getInBackground(account.objectId))!!
        // The user record is kept on the backend, and its UserProfile JSON carries deleted set to
        // true.
        assertTrue(JSONObject(user.getString("UserProfile")).getBoolean("deleted"))

        // The same number asks for a code again: refused on the device, no code sent.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = field(login, LoginBinding::class.java)
        b.etPhoneNum.setText("13600136000")
        // Notes the last code for this number before the tap. An equal value afterwards means that
        // no new code was sent.
        val sent = Cloud.standIn.lastCode("+8613600136000")
        b.tvSendCode.performClick()
        assertEquals("该账号已被永久移除", ShadowToast.getTextOfLatestToast())
        assertEquals(sent, Cloud.standIn.lastCode("+8613600136000"))
    }
}
