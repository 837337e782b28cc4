/*
 * Builds the account page: it fills the header, the VIP card and the item badges from
 * AccountManager, VipNative, NewWordManager and DownloadInfoDao. Every item tap goes through one
 * onClick, which opens a screen or runs an action. Setup runs in order: onCreateView inflates the
 * binding, then onActivityCreated wires the listeners and does the first account, VIP and
 * comment-entry refresh. onResume reloads the two item counts off the main thread. EventBus
 * events, delivered on the main thread, repeat the account, VIP or comment-entry refresh, and a
 * redemption code is sent through a Retrofit call whose success can store new VIP state.
 */
package app.launch

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import app.binding.MineFragmentBinding
import app.util.NullSafe
import app.flags.FeatureFlags
import app.fragment.SimpleMvpFragment
import app.media.ApiClient
import app.media.AppConfigCache
import app.media4.AppPaths
import app.media4.maskString
import app.player.PlayerUtils
import app.storage.GlideHelper
import app.translate.NewWordManager
import dialog.showAndResize2
import app.ui.FragmentUtils
import toast.ToastUtil
import app.util.AppNavigator
import app.util.DateUtils
import app.util.dpToPxFromAppContext

import com.valvotix.jni.VipNative
import com.valvotix.logic.AccountManager
import com.valvotix.logic.VipManager
import com.valvotix.model.AccountResponse
import com.valvotix.model.EventAccountChanged
import com.valvotix.model.EventAccountUpdated
import com.valvotix.model.VipUser
import com.zenberia.gsxb.model.EventGsAppConfigChanged
import com.zenberia.gsxb.model.ExchangeRequest
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.BuyVipActivity
import com.zenberia.gsxb.ui.activity.DownloadManagerActivity
import com.zenberia.gsxb.ui.activity.EditInfoActivity
import com.zenberia.gsxb.ui.activity.GsNewWordActivity
import com.zenberia.gsxb.ui.activity.LoginActivity
import com.zenberia.gsxb.ui.activity.MyFavoriteActivity
import com.zenberia.gsxb.ui.activity.MyPurchaseActivity
import com.zenberia.gsxb.ui.activity.RecentlyWatchRecordActivity
import com.zenberia.gsxb.ui.activity.SetActivity
import com.jallarix.common.model.EventVipInfoChanged
import com.jallarix.common.ui.activity.webview.WebviewActivity
import com.jallarix.common.ui.activity.note.MyNotesActivity

import db.DownloadInfoDao

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.uiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the one click listener for every view wired in bindClickListeners, so onClick needs a
 * branch for each id it should handle; an id with no branch does nothing.
 */
class MineFragment : SimpleMvpFragment(), View.OnClickListener {


    ///监听 eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventAccountChanged) {
        // An account change redraws both the header and the VIP card; main-thread delivery is
        // needed because both refreshes write to views.
        refreshAccountInfo()
        refreshVipInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventAccountUpdated) {
        refreshAccountInfo()
        refreshVipInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventGsAppConfigChanged) {
        // Re-reads FeatureFlags and AppPaths so the comment entry follows the new config.
        updateCommentVisibility()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventVipInfoChanged) {
        refreshVipInfo()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        FragmentUtils.initView(activity, binding.accountAvatar)
        FragmentUtils.initActivity(activity)
        // bindClickListeners also does the first account, VIP and comment refresh, so it depends
        // on the binding created in onCreateView.
        bindClickListeners()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Being signed in means having a non-blank token, so an account with a blank token is
            // sent to LoginActivity, the same as a null account.
            R.id.ivAccount,
            R.id.tvAccountNickName,
            R.id.tvAccount,
                -> {
                ///如果点击的是这三个,跳转个人信息
                val cls = if (AccountManager.account?.token.isNullOrBlank().not())
                    EditInfoActivity::class.java
                else
                    LoginActivity::class.java
                openActivity(cls)
            }
            R.id.lyVip -> {
                ///跳转购买vip页面
                openActivity(BuyVipActivity::class.java)
            }
            R.id.stvRecentlyWatchRecord -> {
                ///最近观看记录
                openActivity(RecentlyWatchRecordActivity::class.java)
            }
            R.id.stvMyDownload -> {
                ///我的下载
                openActivity(DownloadManagerActivity::class.java)
            }
            R.id.stvMyPurchase -> {
                ///我的购买
                openActivity(MyPurchaseActivity::class.java)
            }
            R.id.stvMyFavorite -> {
                ///我的收藏
                openActivity(MyFavoriteActivity::class.java)
            }

            R.id.stvMyNotes -> openActivity(MyNotesActivity::class.java)
            R.id.stvNeologism -> {
                ///生词本
                GsNewWordActivity.start(requireActivity())
            }
            R.id.stvFanBase -> {
                ///粉丝群
                val service = AppConfigCache.getServiceInfo()
                // The web page opens only when no service info is cached. A non-null service info
                // blocks it and shows that info's message, or a fixed fallback text when the
                // message is null.
                if (service == null) {
                    WebviewActivity.start(
                        requireActivity(),
                        "https://qr.example/qr/rich.htm?rsId=61352050&sign=1ab699&validate=sign"
                    )
                } else {
                    ToastUtil.makeText(requireActivity(), service.message ?: "服务不可用").show()
                }
            }
            R.id.stvComment -> {
                ///评论
                AppNavigator.openCommentPage(requireActivity())
            }
            R.id.stvRedemptionCode -> {
                ///兑换
                if (AccountManager.account == null) {
                    // Without an account, checkLoginOrRedirect handles the tap and no dialog is
                    // shown.
                    PlayerUtils.checkLoginOrRedirect()
                } else {
                    // The input field is built in code, with 8dp padding on each side, text size
                    // from R.dimen.textsize_button and centered text.
                    val etEdit = EditText(requireActivity()).apply {
                        val padding = dpToPxFromAppContext(8f)
                        setPadding(padding, padding, padding, padding)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, PlayerUtils.getDimenPixelSize(R.dimen.textsize_button).toFloat())
                        textColorResource = R.color.dialog_textcolor
                        gravity = Gravity.CENTER
                    }
                    val padding = PlayerUtils.getDimenPixelSize(R.dimen.margin_medium)
                    // The positive button reads the field and queues the request; the outcome then
                    // appears as a toast, not in the dialog.
                    AlertDialog.Builder(requireActivity(), R.style.Widget_App_MyMaterialAlertDialog)
                        .setTitle("输入您获取的兑换码")
                        .setView(etEdit, padding, padding, padding, padding)
                        .setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
                            val code = etEdit.text.toString()
                            // Only an empty string is refused; a code made only of spaces is not
                            // empty and is sent as typed.
                            if (code.isNotEmpty()) {
                                // Loading shows (with no message) before the request, and hideLoading
                                // runs on both the failure and the response paths.
                                showLoading("")
                                ApiClient.gsService.exchangeVip(ExchangeRequest(code)).enqueue(object : Callback<AccountResponse> {

                                    // Network or conversion failure: the throwable's message is
                                    // shown, or the text "null" when it has none, since toString
                                    // is called on a nullable value.
                                    override fun onFailure(call: Call<AccountResponse>, t: Throwable) {
                                        hideLoading()
                                        ToastUtil.error(requireActivity(), t.message.toString(), Toast.LENGTH_LONG).show()
                                    }

                                    override fun onResponse(call: Call<AccountResponse>, response: Response<AccountResponse>) {
                                        val body = response.body()
                                        // One of three toasts is chosen. It is a success toast for
                                        // an HTTP success whose body passes
                                        // NullSafe.isTrue(isSuccess), and an error with the body's
                                        // msg when that check fails. It is an error with
                                        // response.message() for a non-success response or a null
                                        // body.
                                        val toast = if (response.isSuccessful && body != null) {
                                            if (NullSafe.isTrue(body.isSuccess)) {
                                                // The VIP state is saved on a background thread, and
                                                // only when both the returned vipState and the
                                                // current account token are non-null; the success
                                                // toast does not wait for it.
                                                doAsync {
                                                    val gsVip = body.data
                                                    val account = AccountManager.account
                                                    val token = account?.token
                                                    val vipState = gsVip?.vipState
                                                    if (vipState != null && token != null) {
                                                        VipManager.setVipInfo(VipUser(vipState, token))
                                                    }
                                                }
                                                ToastUtil.success(requireActivity(), body.msg ?: "兑换成功", Toast.LENGTH_LONG)
                                            } else {
                                                ToastUtil.error(requireActivity(), body.msg ?: "兑换失败", Toast.LENGTH_LONG)
                                            }
                                        } else {
                                            ToastUtil.error(requireActivity(), response.message(), Toast.LENGTH_LONG)
                                        }
                                        // The chosen toast is shown before the loading indicator
                                        // is hidden.
                                        toast.show()
                                        hideLoading()
                                    }
                                })
                            } else {
                                ToastUtil.info(requireActivity(), "请输入正确的兑换码", Toast.LENGTH_LONG).show()

                            }
                            // Runs whether or not a request was sent, so an empty entry also
                            // closes the dialog right after its toast.
                            dialog.dismiss()
                        }
                        .setNegativeButton("取消") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .showAndResize2()
                }
            }
            R.id.stvSet -> {
                ///设置
                openActivity(SetActivity::class.java)
            }

        }
    }

    /**
     * Non-null only after onCreateView; binding throws if read earlier.
     */
    private var _binding: MineFragmentBinding? = null
    private val binding: MineFragmentBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MineFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both counts reload every time the page resumes, so coming back from another screen shows
     * fresh numbers.
     */
    override fun onResume() {
        super.onResume()
        refreshFavoriteCount()
        loadCacheSize()
    }

    private fun bindClickListeners() {

        binding.accountAvatar.setOnClickListener(this)

        //// vip 以及基础信息
        binding.vipCard.setOnClickListener(this)

        binding.nickNameText.setOnClickListener(this)
        binding.accountText.setOnClickListener(this)

        ////// 成就信息
        binding.recentlyWatchItem.setOnClickListener(this)
        binding.myDownloadItem.setOnClickListener(this)
        binding.myPurchaseItem.setOnClickListener(this)
        binding.myFavoriteItem.setOnClickListener(this)

        /// 其他信息
        binding.neologismItem.setOnClickListener(this)
        // The notes item has no binding field here, so it is looked up by id under the root view.
        binding.root.findViewById<View>(R.id.stvMyNotes).setOnClickListener(this)
        binding.fanBaseItem.setOnClickListener(this)
        binding.commentItem.setOnClickListener(this)
        binding.redemptionCodeItem.setOnClickListener(this)
        binding.setItem.setOnClickListener(this)

        ///// 更新
        refreshAccountInfo()

        //// 更新vip信息;
        refreshVipInfo()

        updateCommentVisibility()

    }

    /**
     * With no account, the header shows the default avatar and a login prompt, with the nickname
     * hidden. With an account, it shows the avatar, then the masked phone number or the email,
     * then the nickname if present.
     */
    private fun refreshAccountInfo() {
        val account = AccountManager.account
        if (account == null) {
            binding.accountAvatar.setImageResource(R.mipmap.ic_user_potrait_default)
            binding.accountText.text = "立即登录/注册"
            binding.nickNameText.visibility = View.GONE

        } else {
            val profile = account.profile
            val avatarUrl = profile?.Avatar
            if (avatarUrl.isNullOrBlank()) {
                binding.accountAvatar.setImageResource(R.mipmap.ic_user_potrait_default)
            } else {
                // Glide loads the avatar cropped to a circle; if the load fails, the default
                // portrait is shown instead.
                GlideHelper.asGlideRequests(this)
                    .asDrawable()
                    .circleCrop()
                    .error(R.mipmap.ic_user_potrait_default)
                    .load(avatarUrl)
                    .into(binding.accountAvatar)
            }

            val mobilePhoneNumber = account.mobilePhoneNumber
            if (mobilePhoneNumber.isNullOrBlank().not()) {
                // The phone number is displayed only after passing through maskString(6).
                binding.accountText.text = (account.mobilePhoneNumber ?: "").maskString(6)
            } else {
                // When the number is blank and the email is null or blank, the label is left
                // empty.
                binding.accountText.text = ""
                account.email?.let {
                    if (it.isNotBlank()) {
                        binding.accountText.text = it
                    }
                }
            }

            val nickname = account.profile?.Nickname
            // A null or blank nickname hides the row instead of showing it empty.
            if (nickname.isNullOrBlank()) {
                binding.nickNameText.visibility = View.GONE
            } else {
                binding.nickNameText.visibility = View.VISIBLE
                binding.nickNameText.text = nickname
            }
        }
    }

    /**
     * 根据特性控制评论入口的显示/隐藏
     */
    private fun updateCommentVisibility() {
        // 特性开关开启且值为 honour 时，隐藏评论入口
        val shouldHideComment = FeatureFlags.overrideEnabled && "honour" == AppPaths.getBasePath()
        binding.commentItem.visibility = if (shouldHideComment) View.GONE else View.VISIBLE
    }

    /**
     * getWordCount runs off the main thread and the badge is set on the UI thread; for example, 3
     * gives "3个" and 0 gives an empty badge.
     */
    private fun refreshFavoriteCount() {
        doAsync {
            val count = NewWordManager.getWordCount()
            uiThread {
                binding.neologismItem.setRightString(if (count > 0) count.toString() + "个" else "")
            }
        }
    }

    /**
     * The same pattern applies to the download count: 5 shows "5", while 0 or less clears the
     * badge.
     */
    private fun loadCacheSize() {
        doAsync {
            val count = DownloadInfoDao.count2()
            uiThread {
                binding.myDownloadItem.setRightString(if (count > 0) count.toString() else "")
            }
        }
    }

    private fun refreshVipInfo() {

        // Status and expiry both come from VipNative and pick one of three displays: active,
        // lapsed with a date, or no expiry line.
        val isVip = VipNative.isVip(context)
        val vipExpireDate = VipNative.getVipExpireDate(context)

        if (isVip) {
            binding.vipNameText.text = "VIP会员"
            binding.expiredText.visibility = View.VISIBLE
            // An active VIP whose expiry passes isVipValidPermanently gets a fixed label in place
            // of a formatted date.
            val formatDate =
                if (VipNative.isVipValidPermanently(context, vipExpireDate)) "永久"
                else DateUtils.formatDate(vipExpireDate)
            binding.expiredText.text = "您的VIP有效期至$formatDate"

            ///VIP的有效期
            binding.expiredText.setTextColor(resources.getColor(R.color.light_green2))
        } else {
            binding.vipNameText.text = "升级为VIP"
            // For a non-VIP, a positive expiry counts as lapsed and is shown with its date; 0 or
            // less hides the line.
            if (vipExpireDate > 0L) {
                binding.expiredText.visibility = View.VISIBLE
                binding.expiredText.text = "VIP已失效于" + DateUtils.formatDate(vipExpireDate)
                ///VIP的有效期
                binding.expiredText.setTextColor(resources.getColor(R.color.app_light_yellow))
            } else {
                binding.expiredText.visibility = View.GONE
            }
        }
    }




}
