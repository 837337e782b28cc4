/*
 * Shows a TV welcome screen that displays either a splash image or a privacy consent dialog, then
 * moves on to the login or main screen. The one shared state, splashVisible, starts from the
 * stored consent flag and decides which body Compose draws. With consent already given, onCreate
 * waits 1.5 seconds on a background thread and then navigates. Otherwise, accepting the dialog
 * stores consent, initialises the app and navigates at once.
 */
package app.tv.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.fragment.SimpleMvpFragment
import app.notification.AppSettings
import app.ui.dialog.TvConfirmDialog
import app.ui.theme.TvDarkTheme
import app.util.AppNavigator
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.MyApplication
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxbtv.ui.activity.TvLoginActivity
import com.zenberia.gsxbtv.ui.activity.TvMainActivity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

internal class TvWelcomeFragment : SimpleMvpFragment() {

    /**
     * Read by tvWelcomeBody and by the dialog's visibility, and only ever set to true, so the
     * screen can switch from the dialog to the splash but never back.
     */
    val splashVisible = mutableStateOf(AppSettings.isPrivacyPolicyAccepted())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (splashVisible.value) {
            doAsync {
                // The wait runs off the main thread, so the splash stays drawn for these 1_500 ms.
                Thread.sleep(1_500)
                uiThread {
                    // The fragment may have been detached during the wait, and requireActivity in
                    // startNextActivity would then throw, so navigation is skipped.
                    if (isAdded) startNextActivity()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).also {
            it.setContent { TvDarkTheme { tvWelcomeBody() } }
        }
    }

    @Composable
    fun privacyPolicyBody() {
        TvConfirmDialog(
                title = "协议与隐私",
                confirmButtonText = "同意并继续",
                confirmButtonOnClick = {
                    AppSettings.setPrivacyPolicyAccepted(true)
                    splashVisible.value = true
                    MyApplication.initApp()
                    startNextActivity()
                },
                cancelButtonText = "不同意并退出app",
                cancelButtonOnClick = {
                    MyApplication.exitApp()
                },
                visible = !splashVisible.value,

                extra = TvWelcomeComposables.welcomeContent
        )

    }

    @Composable
    fun splashBody() {

        Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
        ) {
            Image(
                    painter = painterResource(R.mipmap.tv_welcome_splash),
                    contentDescription = "splash",
                    modifier = Modifier
                            .requiredHeight(300.dp)
                            .wrapContentSize(Alignment.Center)
                            .align(Alignment.Center)
            )
        }
    }

    @Composable
    fun tvWelcomeBody() {
        // Reading the state here means a change to it recomposes and swaps the body.
        if (splashVisible.value)
            splashBody()
        else
            privacyPolicyBody()
    }

    private fun startNextActivity() {
        // A null account opens the login screen, and any account opens the main screen.
        AppNavigator.startActivity(requireActivity(), when (AccountManager.account) {
            null -> TvLoginActivity::class.java
            else -> TvMainActivity::class.java
        })
        // Finishing the activity means back navigation does not return to the welcome screen.
        requireActivity().finish()
    }
}
