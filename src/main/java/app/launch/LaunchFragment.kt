/*
 * Shows a welcome screen and, on the first resume, either asks for privacy consent or moves on to
 * MainActivity. Agreeing in the dialog records consent and then takes the same delayed path used
 * when consent was already given. Declining only records the refusal and stays on this screen. The
 * delayed path sleeps 100 ms on a background thread, then opens MainActivity on the UI thread and
 * finishes the host activity.
 */
package app.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.WelcomeFragmentBinding
import app.dialog2.PrivacyDialog
import app.fragment.SimpleMvpFragment
import app.notification.AppSettings
import com.zenberia.gsxb.MyApplication
import com.zenberia.gsxb.ui.activity.MainActivity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LaunchFragment : SimpleMvpFragment() {

    private lateinit var binding: WelcomeFragmentBinding
    /**
     * Set only after MainActivity is opened and the host is finished, so repeated calls to
     * navigateToMain navigate at most once.
     */
    private var navigated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelcomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (isFirstResume()) {
            checkAgreementAndProceed()
        }
    }

    private fun startDelayedNavigation() {
        doAsync {
            Thread.sleep(100)
            uiThread {
                // The fragment may be detached during the sleep, and requireActivity() in
                // navigateToMain would then throw, so navigation is skipped.
                if (isAdded) navigateToMain()
            }
        }
    }

    private fun navigateToMain() {
        if (!navigated) {
            openActivity(MainActivity::class.java)
            requireActivity().finish()
            navigated = true
        }
    }

    private fun checkAgreementAndProceed() {
        if (!AppSettings.isPrivacyPolicyAccepted()) {
            // 未同意隐私政策
            requireActivity().also {
                PrivacyDialog(it, object : PrivacyDialog.PrivacyListener {

                    override fun onAgree() {
                        MyApplication.agreePrivacy()

                        startDelayedNavigation()
                    }

                    override fun cancel() {
                        // No navigation happens here; the user stays on the welcome screen.
                        MyApplication.declinePrivacy()
                    }
                }).show()
            }
        } else {
            // 已同意，稍等后跳转
            startDelayedNavigation()
        }
    }
}
