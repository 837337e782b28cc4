/*
 * Shows one media resource, picked by the id passed in the launching intent, with its header, tag
 * rows, episode list, purchase bar, download selection and a toolbar that changes style as the
 * header collapses. The detail is loaded first in onCreate, then its episodes, while
 * checkPurchaseState runs alongside to set purchased. resourceDetail, episodes, purchased,
 * selectMode, selectedIds and recentRecord are shared activity state that the inner adapter and
 * view holder read directly, so every change to them is followed by a notify call or a refresh
 * method. EventBus handlers re-run the purchase check or redraw rows when account, VIP, payment,
 * download or recent-watch events arrive.
 */
package com.zenberia.gsxb.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solratra.common.ui.activity.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvotix.jni.VipNative
import com.valvotix.model.EventAccountChanged
import com.zenberia.gsxb.model.EventGsDownloadInfoCreated
import com.zenberia.gsxb.model.EventGsDownloadInfoUpdated
import com.zenberia.gsxb.model.EventRecentlyWatchRecordUpdated
import com.zenberia.gsxb.model.EventWeixinPayResult
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.MediaPayResponse
import com.zenberia.gsxb.model.PurchaseMediaRequest
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.view.GsAutoLineLayout
import com.jallarix.common.model.EventVipInfoChanged
import com.jallarix.common.model.Result

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.textColor
import org.jetbrains.anko.uiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlin.math.abs

import app.binding.MediaDetailsBinding
import dialog.showAndResize
import app.dialog2.DetailDialog
import app.util.NullSafe
import app.ui.booleanOrFalse
import app.ui.numberOrZero
import app.image.BackgroundTransformation
import app.media.AppConfigCache
import app.media.ApiClient
import app.media.DownloadManager
import app.media.MediaDetailRepository
import app.media.MediaPurchaseRepository
import app.media4.TwoDecimalFormatter
import app.media4.UiHelper
import app.notification.PaymentHelper
import app.player.PlayerUtils
import app.flags.FeatureFlags
import app.statusbar.StatusBarHelper
import toast.ToastUtil
import app.util.AppNavigator
import app.util.DrawableUtil
import app.util.TimeUtils
import db.RecentlyWatchDao

class MediaDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent that carries the resource id under "EXTRA_ID", the same key
         * resourceIdLazy reads back, and launches it through AppNavigator.
         */
        fun start(context: Context, id: String) {
            val intent = Intent()
            intent.setClass(context, MediaDetailsActivity::class.java)
            intent.putExtra("EXTRA_ID", id)
            AppNavigator.startActivity(context, intent)
        }
    }

    private lateinit var binding: MediaDetailsBinding

    /**
     * Stays null until loadDetail succeeds; bindResourceDetail and refreshPurchaseUiState return
     * early while it is null, and canAccessVipExclusive treats null as no access.
     */
    private var resourceDetail: GSResourceDetail? = null
    /**
     * AppBarLayout 折叠状态：0=展开，1=完全折叠，2=折叠中
     */
    private var scrollState: Int? = null
    /**
     * Tracks whether the white collapsed style is applied, so the offset listener restyles the
     * toolbar and status bar only when the style really has to change.
     */
    private var isToolbarWhite: Boolean = false
    /**
     * 0=正序 , 1=反序
     */
    private var sortOrder: Int = 0
    /**
     * While true, rows show a selection mark and a tap toggles selection instead of playing;
     * leaving the mode through refreshSelectModeUi empties selectedIds.
     */
    private var selectMode: Boolean = false
    /**
     * Set by checkPurchaseState, and also true for VIP users on VIP-exclusive resources; it
     * decides the purchase bar, the lock icons, playback and downloading.
     */
    private var purchased: Boolean = false
    /**
     * Read once in onCreate and replaced by EventRecentlyWatchRecordUpdated; bind uses it to mark
     * the last-listened audio episode.
     */
    private var recentRecord: RecentlyWatchRecord? = null

    private val episodeAdapter = EpisodeAdapter()
    /**
     * Kept in display order and reversed in place by the sort dialog; selectedIds holds episode
     * ids, not positions, so a selection survives a reversal.
     */
    private var episodes = arrayListOf<GSEpisode>()
    private val selectedIds = arrayListOf<String>()

    /**
     * Reads the id once through getStringExtraOrQuery and maps null to an empty string, so
     * getResourceId never returns null.
     */
    private val resourceIdLazy = lazy { getStringExtraOrQuery("EXTRA_ID", "") ?: "" }
    private fun getResourceId() = resourceIdLazy.value

    /**
     * Looks up the platform dimension "status_bar_height" by name and returns its size in pixels;
     * it is used only for the tablet toolbar margin.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Every row is redrawn because the highlighted episode can move from one row to another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventRecentlyWatchRecordUpdated) {
        recentRecord = event.db
        // 刷新列表
        episodeAdapter.notifyDataSetChanged()

    }

    /**
     * An account change can change both purchases and VIP status, so the whole purchase check runs
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventAccountChanged) {
        checkPurchaseState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventVipInfoChanged) {
        checkPurchaseState()
    }

    /**
     * WeChat payments report their result through this event instead of a callback; it hides the
     * loading set in requestPayment and shares the success path of Alipay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventWeixinPayResult) {
        hideLoading()
        if (event.isSuccess) {
            onPurchaseSuccess()
        } else {
            ToastUtil.error(activity, "支付失败", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Download events redraw only the row of the matching episode, through updateDownloadItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoCreated) {
        updateDownloadItem(event.downloadInfo.episodeId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsDownloadInfoUpdated) {
        updateDownloadItem(event.downloadInfo.episodeId)
    }

    /**
     * Fills the header from resourceDetail and returns early while it is null.
     */
    private fun bindResourceDetail() {
        val rd = resourceDetail ?: return

        binding.tvTitle.text = rd.titleZh

        // Glide draws the cover into the background with BackgroundTransformation, and PlayerUtils
        // loads the same URL into the poster.
        Glide.with(this)
            .load(rd.coverFileUrl)
            .apply(RequestOptions.bitmapTransform(BackgroundTransformation(100)))
            .into(binding.ivBg)

        PlayerUtils.loadImage(binding.ivPic, rd.coverFileUrl)

        // vipExclusive takes precedence over isFree; any other paid resource gets the pay badge.
        if (rd.vipExclusive) {
            binding.ivPay.visibility = View.VISIBLE
            binding.ivPay.setImageResource(R.mipmap.ic_bg_pay_vip_exclude_t)
        } else if (rd.isFree) {
            binding.ivPay.visibility = View.GONE
        } else {
            binding.ivPay.visibility = View.VISIBLE
            binding.ivPay.setImageResource(R.mipmap.ic_bg_pay_t)
        }

        binding.tvTitleZh.text = rd.titleZh
        binding.tvTitleEn.text = rd.titleEn
        binding.tvDescribe.text = rd.detail
        binding.tvLevel.text = "L${rd.level}"
        binding.tvLevel.background = rd.getLevelBg(activity)

        // The first tag row starts with the age range, e.g. minAge 3 and maxAge 6 give "3-6岁",
        // followed by the labels. take(3) keeps at most the age range and two labels, and the age
        // tag gets its own background in addLabelView.
        val lv1 = mutableListOf<String>()
        lv1.add("${rd.minAge}-${rd.maxAge}岁")
        rd.labelList?.forEach { lv1.add(it.name) }
        showLabels(binding.gllLevel1, 0, lv1.take(3))

        // The second row is hidden when there are no child labels and shows at most six.
        val lv2 = mutableListOf<String>()
        rd.childLabelList?.forEach { lv2.add(it.name) }
        if (lv2.isNotEmpty()) {
            binding.gllLevel2.visibility = View.VISIBLE
            showLabels(binding.gllLevel2, 1, lv2.take(6))
        } else {
            binding.gllLevel2.visibility = View.GONE
        }

        // The purchase answer may already have arrived before the detail, so the purchase UI is
        // refreshed here as well.
        this.refreshPurchaseUiState()
    }

    /**
     * For example, mediaType 1 with 12 episodes gives "音频（12）"; any other type reads "视频", and an
     * empty list shows no count.
     */
    private fun updateTitleCount() {
        val rd = resourceDetail
        val title = if (rd?.mediaType == 1) "音频" else "视频"
        val lbTitle = if (episodes.size > 0) {
            title + "（${episodes.size}）"
        } else title
        binding.tvMediaNum.text = lbTitle
    }

    /**
     * A VIP user viewing a VIP-exclusive resource is settled locally; every other case asks
     * MediaPurchaseRepository asynchronously.
     */
    private fun checkPurchaseState() {
        // VIP 专享资源对 VIP 用户视为已购买
        if (this.canAccessVipExclusive()) {
            this.purchased = true
            this.refreshPurchaseUiState()
        } else {
            MediaPurchaseRepository.checkPurchased(getResourceId(), object : Result<Boolean> {
                override fun onResult(result: Boolean) {
                    // VIP access is checked again because the detail may have arrived while the
                    // request was running.
                    this@MediaDetailsActivity.purchased = result || canAccessVipExclusive()

                    refreshPurchaseUiState()
                }

                override fun onError(code: String?, msg: Throwable?) {
                    // 购买检查失败时，优先维持本地已知状态，避免刷新时误判无权限
                    if (!purchased) {
                        // 上次可能未出购买，但VIP身份可能有效，再做一次VIP判断作为保底
                        this@MediaDetailsActivity.purchased = canAccessVipExclusive()
                        refreshPurchaseUiState()
                    }
                }
            })
        }
    }

    /**
     * The binding must exist before setContentView. recentRecord is read synchronously before
     * initView and loadData, so the first row bind can already highlight it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recentRecord = RecentlyWatchDao.findByMediaId(getResourceId())
        initView()
        loadData()
    }

    /**
     * One loading overlay covers the whole chain and is hidden by whichever callback finishes it.
     * checkPurchaseState starts at once without waiting for the detail, so its VIP shortcut sees a
     * null detail at that moment.
     */
    private fun loadData() {
        showLoading("")
        // 加载资源详情，包括图片、标题、类型等
        MediaDetailRepository.loadDetail(getResourceId(), object :
            Result<GSResourceDetail> {
            override fun onResult(result: GSResourceDetail) {
                resourceDetail = result
                bindResourceDetail()
                // Episodes can only be queried once the detail exists. addAll appends to a list
                // that is still empty because loadData runs only from onCreate.
                resourceDetail?.queryEpisodes(true, object :
                    Result<List<GSEpisode>> {
                    override fun onResult(result: List<GSEpisode>) {
                        hideLoading()
                        episodes.addAll(result)
                        updateTitleCount()
                        episodeAdapter.notifyDataSetChanged()
                    }

                    override fun onError(code: String?, msg: Throwable?) {
                        hideLoading()
                        ToastUtil.warning(activity, "获取选集失败，请重试！").show()
                    }
                })
            }

            // Nothing can be shown without the detail, so the screen closes; a failed episode
            // query only shows a toast and keeps the header.
            override fun onError(code: String?, msg: Throwable?) {
                hideLoading()
                ToastUtil.warning(activity, "获取数据失败，请重试！").show()
                finish()
            }
        })
        checkPurchaseState()
    }

    private fun initView() {
        setSupportActionBar(binding.toolbar)
        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        actionbar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationIcon(R.mipmap.ic_arrow_left)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // On tablets no toolbar is passed to StatusBarHelper; the margin below is adjusted
        // instead.
        StatusBarHelper.setToolbar(this, if (isTablet()) null else binding.toolbar)
        StatusBarHelper.setStatusBar(this)
        binding.toolbar.backgroundColor = ContextCompat.getColor(this, R.color.transparent)
        binding.tvTitle.visibility = View.GONE
        // The toolbar is pushed down only on tablets and only when the layout gives no top margin;
        // with a 60px status bar, integer math gives 60 / 5 * 2 = 24px.
        val lp = binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        if (isTablet() && lp.topMargin == 0) {
            lp.setMargins(lp.leftMargin, getStatusBarHeight() / 5 * 2, lp.rightMargin, lp.bottomMargin)
        }

        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = episodeAdapter

        // An offset of 0 means fully expanded (state 0), abs(offset) at least totalScrollRange
        // means fully collapsed (state 1), and anything in between is state 2. With a range of
        // 400, -400 gives 1 and -150 gives 2. scrollState starts null, so the first callback
        // always enters a branch, and the checks skip work on every other pixel of scrolling.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset == 0) {
                if (scrollState != 0) {
                    scrollState = 0
                    if (isToolbarWhite) {
                        StatusBarHelper.setToolbar(this, null)
                        StatusBarHelper.setStatusBar(this)
                        isToolbarWhite = false
                        binding.toolbar.backgroundColor = ContextCompat.getColor(this, R.color.transparent)
                        binding.tvTitle.visibility = View.GONE
                        binding.toolbar.setNavigationIcon(R.mipmap.ic_arrow_left)
                    }
                }
            } else if (abs(verticalOffset) >= binding.appBarLayout.totalScrollRange) {
                if (scrollState != 1) {
                    scrollState = 1
                    if (!isToolbarWhite) {
                        // The collapsed toolbar turns white, so the status bar gets light mode and
                        // the back arrow is tinted gray. mutate keeps the tint from spreading to
                        // other users of the same drawable.
                        StatusBarHelper.setColor(this, 0xFFFFFF, 1)
                        StatusBarHelper.setLightMode(this)
                        isToolbarWhite = true
                        binding.toolbar.backgroundColor = ContextCompat.getColor(this, R.color.white)
                        binding.tvTitle.visibility = View.VISIBLE
                        val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_left)?.mutate()
                        binding.toolbar.setNavigationIcon(DrawableUtil.tintWithColorRes(drawable, R.color.text_color_gray))
                    }
                }
            } else {
                if (scrollState != 2) {
                    scrollState = 2
                    if (isToolbarWhite) {
                        StatusBarHelper.setToolbar(this, null)
                        StatusBarHelper.setStatusBar(this)
                        isToolbarWhite = false
                        binding.toolbar.backgroundColor = ContextCompat.getColor(this, R.color.transparent)
                        binding.toolbar.setNavigationIcon(R.mipmap.ic_arrow_left)
                        binding.tvTitle.visibility = View.GONE
                    }
                }
            }
        })

        // Enters select mode; downloads themselves start from btnDownload.
        binding.btnMediaDownload.setOnClickListener {
            selectMode = true
            refreshSelectModeUi()
        }

        // Adds every episode id that is not yet selected, so a second tap adds no duplicates, then
        // updates the count label.
        binding.btnAllSelected.setOnClickListener {
            for (episode in episodes) {
                if (!selectedIds.contains(episode.id)) {
                    selectedIds.add(episode.id)
                }
            }
            episodeAdapter.notifyDataSetChanged()
            refreshCacheButton()
        }

        // refreshSelectModeUi clears selectedIds, so the count label that follows reads zero.
        binding.btnCancel.setOnClickListener {
            selectMode = false
            refreshSelectModeUi()
            refreshCacheButton()
        }

        binding.tvDescribe.setOnClickListener {
            resourceDetail?.let { DetailDialog(activity, it).show() }
        }

        // The dialog index matches sortOrder, 0 for ascending and 1 for reverse. The list is
        // reversed only when the choice changes, because the list is always in the other option's
        // order, and any pick closes the dialog.
        binding.btnMediaSort.setOnClickListener {
            val sort = arrayOf<String>("正序", "反序")
            MaterialAlertDialogBuilder(this@MediaDetailsActivity)
                .setTitle("选择排序方式")
                .setSingleChoiceItems(sort, sortOrder) { dialog, which ->
                    if (sortOrder != which) {
                        sortOrder = which
                        episodes.reverse()
                        episodeAdapter.notifyDataSetChanged()
                    }
                    dialog.dismiss()
                }
                .showAndResize()
        }

        // The handler does nothing while FeatureFlags.overrideEnabled is set. Otherwise the checks
        // go in order: empty selection, VIP upgrade needed, free or purchased, and otherwise a
        // prompt to buy. Selected ids with no matching episode are skipped, and leaving select
        // mode afterwards clears the selection.
        binding.btnDownload.setOnClickListener {
            if (!FeatureFlags.overrideEnabled) {
                if (selectedIds.isEmpty()) {
                    ToastUtil.info(it.context, "请先选择资源", Toast.LENGTH_SHORT).show()
                } else if (resourceDetail?.isNeedUpgradeToVip.booleanOrFalse()) {
                    AppNavigator.startActivity(it.context, BuyVipActivity::class.java)
                } else if (resourceDetail?.isFreeOrVipFree.booleanOrFalse() || purchased) {
                    for (id in selectedIds) {
                        val episode = episodes.firstOrNull { e -> e.id == id }
                        if (resourceDetail != null && episode != null) {
                            DownloadManager.tryStartDownload(resourceDetail!!, episode, 0, false)
                        }
                    }
                    selectMode = false
                    refreshSelectModeUi()
                } else {
                    ToastUtil.info(it.context, "请先购买再下载！", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The VIP upgrade route works even when the override flag is on; only the pay-channel
        // dialog is blocked by it.
        binding.btnPurchase.setOnClickListener {
            if (resourceDetail?.isNeedUpgradeToVip.booleanOrFalse()) {
                AppNavigator.startActivity(it.context, BuyVipActivity::class.java)
            } else if (!FeatureFlags.overrideEnabled) {
                showPayChannelDialog()
            }
        }
    }

    /**
     * Large and extra-large screen classes count as tablets; the comparison works because the size
     * constants are ordered integers.
     */
    private fun isTablet() =
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    private fun refreshPurchaseUiState() {
        // The purchase answer can come before the details; bindResourceDetail refreshes again.
        resourceDetail ?: return
        // There are three cases: an upgrade is needed (purchase bar shown, blank price, "升级VIP"
        // button); free or purchased (bar hidden, badge shown only if purchased); or paid and not
        // purchased (the price is shown).
        val isNeedUpgrade = resourceDetail?.isNeedUpgradeToVip.booleanOrFalse()
        if (isNeedUpgrade) {
            binding.ivPurchased.visibility = View.GONE
            binding.rlPurchase.visibility = View.VISIBLE
            binding.tvPrice.text = ""
            binding.btnPurchase.text = "升级VIP"
        } else {
            val freeOrVipFree = resourceDetail?.isFreeOrVipFree.booleanOrFalse()

            if (freeOrVipFree || purchased) {
                binding.rlPurchase.visibility = View.GONE
                if (purchased) {
                    binding.ivPurchased.visibility = View.VISIBLE
                } else {
                    binding.ivPurchased.visibility = View.GONE
                }
            } else {
                binding.rlPurchase.visibility = View.VISIBLE
                // price is divided by 100.0 before formatting, so a price of 1990 is passed on as
                // 19.9.
                binding.tvPrice.text = "￥${TwoDecimalFormatter.formatTwoDecimals(resourceDetail!!.price / 100.0)}"
                binding.ivPurchased.visibility = View.GONE
            }
        }

        // Rows are redrawn because their lock icons depend on the same purchase state.
        episodeAdapter.notifyDataSetChanged()
    }

    /**
     * Switches between the select bar with its download button and the plain download entry;
     * leaving the mode also empties selectedIds before the rows redraw.
     */
    private fun refreshSelectModeUi() {
        if (selectMode) {
            NullSafe.setVisible(binding.rlSelectMode, binding.btnDownload)
            NullSafe.setGone(binding.btnMediaDownload)
        } else {
            NullSafe.setGone(binding.rlSelectMode, binding.btnDownload)
            NullSafe.setVisible(binding.btnMediaDownload)
            selectedIds.clear()
        }

        episodeAdapter.notifyDataSetChanged()
    }

    private fun refreshCacheButton() {
        // For example, three selected episodes read "确定缓存(3)". selectedIds is not observed, so
        // every change must call this method.
        binding.tvCacheNum.text = "确定缓存(${selectedIds.size})"
    }

    /**
     * A confirmation step reached by tapping a locked episode; it shows the same price math as the
     * purchase bar and then opens the pay-channel dialog.
     */
    private fun showPurchaseDialog() {
        if (!FeatureFlags.overrideEnabled) {
            MaterialAlertDialogBuilder(activity)
                .setTitle("购买提示")
                .setMessage("永久购买该资源，需支付￥${TwoDecimalFormatter.formatTwoDecimals(this.resourceDetail!!.price / 100.0)}，是否继续？")
                .setPositiveButton("立即购买") { dialog, _ ->
                    showPayChannelDialog()
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .showAndResize()
        }
    }

    /**
     * The WeChat row shows only when the cached app config enables it, so a missing config hides
     * it. The Alipay row requests channel 1 and the WeChat row channel 2, and each closes the
     * dialog once the request starts.
     */
    private fun showPayChannelDialog() {
        val view: View = layoutInflater.inflate(R.layout.view_paychannel_select, null)
        val lyWeixin = view.findViewById<View>(R.id.lyWeixin)
        lyWeixin.visibility =
            if (AppConfigCache.appConfig?.getGsShowWeixinPay().booleanOrFalse()) View.VISIBLE else View.GONE
        val dlgPayChannelSelect = MaterialAlertDialogBuilder(activity)
            .setTitle("请选择支付方式")
            .setView(view)
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .showAndResize()
        view.findViewById<View>(R.id.lyAlipay).setOnClickListener {
            requestPayment(1)
            dlgPayChannelSelect.dismiss()
        }
        lyWeixin.setOnClickListener {
            requestPayment(2)
            dlgPayChannelSelect.dismiss()
        }
    }

    /**
     * 添加一个标签视图
     */
    private fun addLabelView(keepList: GsAutoLineLayout, type: Int, text: String, position: Int) {

        // The first tag of the first row, the age range, gets the bg_99d8d8d8 background; all
        // other tags get bg_33d8d8d8.
        val view = LayoutInflater.from(activity).inflate(R.layout.view_level, null)
        view.findViewById<TextView>(R.id.tvLevel).also {
            it.text = text
            it.backgroundDrawable = if (type == 0 && position == 0) UiHelper.createRoundedBackground(activity, R.color.bg_99d8d8d8) else UiHelper.createRoundedBackground(activity, R.color.bg_33d8d8d8)
        }

        keepList.addView(view)
    }

    private fun showLabels(layout: GsAutoLineLayout, type: Int, list: List<String>?) {
        // The work is posted to the layout's queue. Old tags are removed first, so binding again
        // does not duplicate them, and a null list just clears the row.
        layout.post {
            layout.removeAllViews()
            if (list != null) {
                for (i in list.indices) {
                    addLabelView(layout, type, list[i], i)
                }
            }
        }
    }

    /**
     * 申请支付
     */
    private fun requestPayment(payChannel: Int) {
        // The order is created on the server with the resource id, the chosen channel and the
        // current time in milliseconds. The callback hides this loading before it branches.
        showLoading("正在生成订单信息")
        ApiClient.gsService.createVideoOrder(PurchaseMediaRequest(getResourceId(), payChannel), System.currentTimeMillis())
            .enqueue(object : Callback<MediaPayResponse> {
                override fun onResponse(
                    call: Call<MediaPayResponse>,
                    response: Response<MediaPayResponse>
                ) {
                    hideLoading()
                    val r = response.body()
                    // An order counts only with a body, a true isSuccess and non-null data; the
                    // channel in the response, not the one requested, picks the payment path.
                    if (r != null && r.isSuccess.booleanOrFalse() && r.data != null) {
                        if (r.data?.payChannel == 1) {
                            showLoading("支付中")
                            // The Alipay call runs on a background thread through doAsync, and a
                            // non-null result back on the UI thread counts as success.
                            doAsync {
                                val result = PaymentHelper.payByAlipay(activity, r.data?.orderStr)
                                uiThread {
                                    hideLoading()
                                    if (result != null) {
                                        onPurchaseSuccess()
                                    } else {
                                        ToastUtil.error(activity, "支付失败", Toast.LENGTH_LONG).show()
                                    }
                                }
                            }
                            return
                        }
                        if (r.data?.payChannel == 2) {
                            showLoading("支付中")
                            // For WeChat, the loading stays until EventWeixinPayResult arrives,
                            // unless the app could not be launched.
                            if (!PaymentHelper.payByWechat(activity, r.data?.orderStr ?: "")) {
                                hideLoading()
                            }
                            return
                        }
                        // Any other channel value in a successful response is treated as a payment
                        // failure.
                        ToastUtil.error(activity, "支付失败", Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtil.error(activity, "生成订单失败!", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<MediaPayResponse>, t: Throwable) {
                    hideLoading()
                    // A non-blank error message is added after a comma, e.g. "生成订单失败，timeout".
                    ToastUtil.error(activity, "生成订单失败${if (t.message.isNullOrBlank()) "" else "，${t.message}"}", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * After the purchase is recorded locally, checkPurchaseState runs again so that purchased and
     * the UI come from the usual path.
     */
    private fun onPurchaseSuccess() {
        // 保存购买状态
        MediaPurchaseRepository.markPurchased(getResourceId())
        checkPurchaseState()
        ToastUtil.success(activity, "购买成功！").show()
    }

    /**
     * 是否可以查看VIP专享
     */
    private fun canAccessVipExclusive(): Boolean {
        // Both conditions are needed: the resource must be VIP-exclusive and the user a VIP.
        return resourceDetail?.vipExclusive.booleanOrFalse() && VipNative.isVip(this)
    }

    /**
     * A linear scan over the current display order redraws only the first row whose id matches; it
     * does nothing before the episodes load.
     */
    fun updateDownloadItem(episodeId: String?) {
        var i = 0
        val length = episodes.size
        while (i < length) {
            val episode = episodes[i]
            if (episode.id == episodeId) {
                episodeAdapter.notifyItemChanged(i)
                return
            }
            ++i
        }
    }

    /**
     * It keeps the episode and position from the latest bind, so the click listener set once in
     * init always acts on the row's current data.
     */
    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val positionView = itemView.findViewById<TextView>(R.id.tvPosition)
        internal val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        internal val durationView = itemView.findViewById<TextView>(R.id.tvDuration)
        internal val recentTimeView = itemView.findViewById<TextView>(R.id.tvRecentlyWatchRecordTime)
        private val selectView = itemView.findViewById<ImageView>(R.id.ivSelect)
        private val downloadStatusView = itemView.findViewById<ImageView>(R.id.ivDownStatus)
        private val lockView = itemView.findViewById<ImageView>(R.id.ivLock)

        private var episode: GSEpisode? = null
        private var position: Int = 0

        init {
            // In select mode a tap toggles the id and redraws only this row. Otherwise a needed
            // upgrade opens BuyVipActivity, an unpaid resource opens the purchase confirmation,
            // and only the remaining case plays.
            itemView.setOnClickListener {
                val episode = this@EpisodeViewHolder.episode ?: return@setOnClickListener
                if (selectMode) {
                    if (selectedIds.contains(episode.id)) {
                        selectedIds.remove(episode.id)
                    } else {
                        selectedIds.add(episode.id)
                    }
                    episodeAdapter.notifyItemChanged(position)
                    refreshCacheButton()

                } else {
                    if (resourceDetail == null) return@setOnClickListener

                    if (resourceDetail!!.isNeedUpgradeToVip) { // 需要升级VIP才能播放
                        AppNavigator.startActivity(itemView.context, BuyVipActivity::class.java)
                    } else if (!resourceDetail!!.isFreeOrVipFree && !purchased) {
                        showPurchaseDialog()
                    } else {
                        PlayerUtils.playEpisode(activity, episode, resourceDetail!!)
                    }
                }
            }
        }

        fun bind(data: GSEpisode, position: Int) {
            this.episode = data
            this.position = position
            // Positions are zero-based, so the first row shows "1" in either sort order.
            this.positionView.text = "${position + 1}"

            // Only audio resources (mediaType 1) mark the recorded episode, with its title color
            // and the last played time formatted by TimeUtils.formatHms.
            if (resourceDetail?.mediaType == 1 && recentRecord != null && recentRecord?.gSEpisodeDetail?.id == data.id) {
                titleView.textColor = getColor(R.color.main_tab_select_color)
                recentTimeView.visibility = View.VISIBLE
                recentTimeView.text = "上次听到 ${TimeUtils.formatHms(recentRecord!!.videoPlayTime)}"

            } else {
                recentTimeView.visibility = View.GONE
                titleView.textColor = getColor(R.color.black)
            }

            titleView.text = data.title
            // A null or blank duration hides the view instead of showing empty text.
            if (data.duration.isNullOrBlank()) {
                durationView.visibility = View.GONE
            } else {
                durationView.visibility = View.VISIBLE
                durationView.text = "${data.duration}"
            }

            this.selectView.visibility = if (selectMode) View.VISIBLE else View.GONE
            this.selectView.setSelected(selectedIds.contains(data.id))

            // The download icon appears only when DownloadManager has info for this episode, and
            // that info draws its own status.
            val downloadInfo = DownloadManager.getDownloadInfo(data.id)
            if (downloadInfo == null) {
                downloadStatusView.visibility = View.GONE

            } else {
                downloadStatusView.visibility = View.VISIBLE
                downloadInfo.updateDownloadStatusImageView(downloadStatusView, true)
            }

            // The lock shows under the same conditions that block playback in the click handler.
            if (resourceDetail!!.isNeedUpgradeToVip || (!resourceDetail!!.isFreeOrVipFree && !purchased)) {
                lockView.visibility = View.VISIBLE

            } else {
                lockView.visibility = View.GONE
            }
        }
    }

    /**
     * The adapter keeps no copy and reads the activity's episodes directly, so every change to
     * that list needs a notify call.
     */
    inner class EpisodeAdapter : RecyclerView.Adapter<EpisodeViewHolder>() {

        override fun getItemCount(): Int {
            return episodes.size.numberOrZero()
        }

        override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
            val data = episodes.get(position)
            holder.bind(data, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
            // Inflating with the parent and attach set to false gives the row RecyclerView layout
            // params without adding it twice.
            val view = LayoutInflater.from(activity).inflate(R.layout.itemview_episode_list, parent, false)
            return EpisodeViewHolder(view)
        }
    }

}
