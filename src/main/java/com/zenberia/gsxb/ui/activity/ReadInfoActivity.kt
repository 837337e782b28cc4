/*
 * Shows a fullscreen detail screen for one media item, whose id arrives in the launching intent.
 * onCreate looks up the local recently-watched record and wires the click handlers before it
 * requests the detail. The load callback stores the result in resourceDetail, and bindDetail then
 * fills the cover images, pay badge, titles and two tag rows. Clicks open a description dialog or
 * the player activity in mode 0 or 1. The EventBus subscriber replaces watchRecord with the record
 * carried by each update event.
 */
package com.zenberia.gsxb.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solratra.common.ui.activity.base.BaseActivity
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.MyApplication
import com.zenberia.gsxb.model.EventRecentlyWatchRecordUpdated
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.view.GsAutoLineLayout
import com.jallarix.common.model.Result
import app.binding.ReadInfoBinding
import app.dialog2.DetailDialog
import app.media4.UiHelper
import app.player.PlayerUtils
import app.media.MediaDetailRepository
import app.util.AppNavigator
import db.RecentlyWatchDao
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundDrawable
import app.image.BackgroundTransformation
import toast.ToastUtil

class ReadInfoActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ID = "EXTRA_ID"

        /**
         * Builds an explicit intent that carries the id under EXTRA_ID and hands the launch to
         * AppNavigator.
         */
        fun start(context: Context, id: String) {
            val intent = Intent()
            intent.setClass(context, ReadInfoActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            AppNavigator.startActivity(context, intent)
        }
    }

    /**
     * Lazy, so the extra is read on first use in onCreate. A missing or null extra becomes "", and
     * that empty id then goes to the detail load and to both player launches.
     */
    private val extraId: String by lazy { getStringExtraOrQuery(EXTRA_ID, "") ?: "" }
    private lateinit var binding: ReadInfoBinding
    private var resourceDetail: GSResourceDetail? = null
    private var watchRecord: RecentlyWatchRecord? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReadInfoBinding.inflate(layoutInflater)
        // requestWindowFeature must run before setContentView. Inflating the binding first is fine
        // because inflation does not install the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        MyApplication.registerActivity(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //顶栏隐藏
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // The record is looked up by the same id before the network request starts.
        watchRecord = RecentlyWatchDao.findByMediaId(extraId)
        bindClickListeners()
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventRecentlyWatchRecordUpdated) {
        this.watchRecord = event.db
    }

    private fun loadData() {
        // The indicator stays up until one of the two callbacks calls hideLoading.
        showLoading("")
        MediaDetailRepository.loadDetail(extraId, object : Result<GSResourceDetail> {
            override fun onResult(result: GSResourceDetail) {
                // Retrofit answers on its own thread where it doesn't detect Android (on a JVM);
                // Glide and the views are used on the main thread.
                if (Looper.myLooper() != Looper.getMainLooper()) return runOnUiThread { onResult(result) }
                // resourceDetail stays null until this line runs, so the earlier-wired description
                // click does nothing before the load succeeds.
                resourceDetail = result
                hideLoading()
                bindDetail()
            }

            // Any failure closes the screen after a toast. The message and throwable are not used.
            override fun onError(message: String?, th: Throwable?) {
                hideLoading()
                ToastUtil.makeText(activity, "获取数据失败，请重试！").show()
                finish()
            }
        })
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.tvDescribe.setOnClickListener {
            // The guard covers clicks that arrive before the detail has loaded.
            if (resourceDetail != null) {
                DetailDialog(activity, resourceDetail!!).show()
            }
        }
        binding.tvHear.setOnClickListener {
            // Mode 0 starts without any account check.
            ReadPlayerActivity.start(activity, extraId, 0)
        }
        binding.tvRead.setOnClickListener {
            // Mode 1 needs a signed-in account. Without one, PlayerUtils handles the login
            // redirect and the player is not opened.
            if (AccountManager.account == null) {
                PlayerUtils.checkLoginOrRedirect()
            } else {
                ReadPlayerActivity.start(activity, extraId, 1)
            }
        }
    }

    private fun bindDetail() {
        resourceDetail?.let {
            // The blurred-style background and the foreground cover are loaded separately from the
            // same URL. Only the background gets the BackgroundTransformation(100) bitmap
            // transform.
            Glide.with(this).load(it.coverFileUrl).apply(RequestOptions.bitmapTransform(BackgroundTransformation(100))).into(binding.ivBg)
            PlayerUtils.loadImage(binding.ivPic, it.coverFileUrl)
            // vipExclusive takes precedence over isFree. A VIP-exclusive item always shows the VIP
            // badge, a free non-VIP item hides the badge, and anything else shows the regular pay
            // badge.
            if (it.vipExclusive) {
                binding.ivPay.visibility = View.VISIBLE
                binding.ivPay.setImageResource(R.mipmap.ic_bg_pay_vip_exclude_t)
            } else {
                if (it.isFree) {
                    binding.ivPay.visibility = View.GONE
                } else {
                    binding.ivPay.visibility = View.VISIBLE
                    binding.ivPay.setImageResource(R.mipmap.ic_bg_pay_t)
                }
            }
            binding.tvTitleZh.text = it.titleZh
            binding.tvTitleEn.text = it.titleEn
            binding.tvDescribe.text = it.detail
            // A level of 3, for example, is shown as "L3".
            binding.tvLevel.text = "L" + it.level
            binding.tvLevel.background = it.getLevelBg(activity)


            val tag1 = arrayListOf<String>()
            // The age range always comes first. For example, minAge 3 and maxAge 6 give "3-6岁", so
            // take(3) leaves room for at most two labels after it.
            tag1.add("${it.minAge}-${it.maxAge}岁")
            it.labelList?.forEach { label -> tag1.add(label.name) }
            postFillLevels(binding.gllLevel1, 0, tag1.take(3))

            val tag2 = arrayListOf<String>()
            it.childLabelList?.forEach { label -> tag2.add(label.name) }
            // The second row is hidden when there are no child labels. Otherwise up to six are
            // shown.
            if (!tag2.isNullOrEmpty()) {
                binding.gllLevel2.visibility = View.VISIBLE
                postFillLevels(binding.gllLevel2, 1, tag2.take(6))
            } else {
                binding.gllLevel2.visibility = View.GONE
            }
        }
    }

    private fun postFillLevels(layout: GsAutoLineLayout, type: Int, dataList: List<String>?) {
        // Filling happens in a posted runnable, and removeAllViews clears tags left from an
        // earlier binding so they are not duplicated.
        layout.post {
            layout.removeAllViews()
            dataList?.forEachIndexed { index, tag -> addLevelTag(layout, type, tag, index) }
        }
    }

    private fun addLevelTag(layout: GsAutoLineLayout, type: Int, label: String, index: Int) {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.view_level, null)
        val textView = inflate.findViewById<TextView>(R.id.tvLevel)
        textView.text = label
        // The first tag of the first row is highlighted
        val shapeDrawable = if (type == 0 && index == 0) {
            // In the first row, index 0 is always the age-range tag, so that tag gets the stronger
            // color. Every other tag, including the whole second row, gets the lighter one.
            UiHelper.createRoundedBackground(activity, R.color.bg_99d8d8d8)
        } else {
            UiHelper.createRoundedBackground(activity, R.color.bg_33d8d8d8)
        }
        textView.backgroundDrawable = shapeDrawable
        layout.addView(inflate)
    }
}
