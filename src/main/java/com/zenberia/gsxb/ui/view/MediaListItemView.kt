/*
 * Shows a paged list of media resources, filled either from a category listing or from a keyword
 * search on the remote service, and turns each result into a clickable card. The constructor gives
 * the paging RecyclerView a PageDataSource whose loadPage chooses the request from searchMode,
 * enqueues it, filters out hidden entries off the UI thread and passes the results back through
 * the paging callback. setCategory, setKeyword and switchToSearch change the shared mode fields
 * and then call resetAndRefresh, so every load after that uses the new values. ResourceViewHolder
 * binds each GSResourceDetail and decides where a click leads.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.binding.MediaListItemBinding
import app.flags.FeatureFlags
import app.media.ApiClient
import app.media.MediaPurchaseRepository
import app.subtitle.ResultCallback2
import app.util.ActivityStack
import app.util.AppNavigator
import app.util.NullSafe
import app.util.dpToPxFromAppContext
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.MediaListResponse
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.BuyVipActivity
import com.zenberia.gsxb.ui.activity.MediaDetailsActivity
import com.zenberia.gsxb.ui.activity.ReadInfoActivity
import com.jallarix.common.model.Result
import app.player.PlayerUtils
import db.RecentlyWatchDao
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@StabilityInferred(parameters = 0)
class MediaListItemView : RelativeLayout {


    private lateinit var binding: MediaListItemBinding

    /**
     * Passed unchanged to both requests, so null is sent as is; switchToSearch sets it to 2 and
     * nothing here resets it, so later category loads keep that value.
     */
    private var mediaType: Int? = null

    /**
     * Used only by category requests; searches ignore it.
     */
    private var categoryId = 1

    /**
     * Invoked when category mode asks for page 0 after at least one earlier page-0 response, so it
     * fires on refreshes but not on the first load.
     */
    var onCallback: (() -> Unit)? = null

    /**
     * 0=普通视频、音频列表
     * 1=搜索模式
     */
    private var searchMode = 0

    /**
     * A null keyword is sent to the search request as an empty string.
     */
    private var keyword: String? = ""

    /**
     * Counts page-0 responses in category mode, successful or not. Example: on the first load
     * pageNum is 0, so onCallback is skipped and the response raises it to 1; the next refresh
     * then invokes onCallback.
     */
    private var pageNum = 0

    /**
     * The delegated constructor runs first and sets up the data source before mediaType is
     * assigned. This still works because loadPage reads the field only when a page is requested.
     */
    constructor(context: Context, attrs: AttributeSet?, mediaType: Int?) : this(context, attrs) {
        this.mediaType = mediaType
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MediaListItemBinding.inflate(LayoutInflater.from(context), this, true)

        binding.rvList.setPageCount(20)

        binding.rvList.setPageGenerater(object : PageDataSource {
            override fun getData(): List<Any>? {
                return null
            }

            override fun createViewHolder(parent: ViewGroup): GsPageRecyclerView.PageViewHolder {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.itemview_main, parent, false)
                return ResourceViewHolder(itemView)
            }

            override fun setData(datas: List<Any>) {

            }

            override fun startRefresh() {

            }

            override fun loadPage(page: Int, pageSize: Int, callback: ResultCallback2<Any>) {
                // Search mode requests searchVideo with the keyword; category mode requests
                // getVideoList with categoryId. Both pass mediaType, the page values, null and the
                // current time.
                val call = if (searchMode == 1) {
                    ApiClient.gsService.searchVideo(
                        keyword ?: "",
                        mediaType,
                        page,
                        pageSize,
                        null,
                        System.currentTimeMillis()
                    )
                } else {
                    if (pageNum > 0 && page == 0) {
                        onCallback?.invoke()
                    }
                    ApiClient.gsService.getVideoList(
                        categoryId,
                        mediaType,
                        page,
                        pageSize,
                        null,
                        System.currentTimeMillis()
                    )
                }
                // Captures the mode at request time, so switching modes while a request is in
                // flight cannot make a search response count toward pageNum.
                val searchRequest = searchMode == 1
                call.enqueue(object : Callback<MediaListResponse> {
                    override fun onFailure(call: Call<MediaListResponse>, t: Throwable) {
                        callback.onFailed(page, t.message)
                    }

                    override fun onResponse(
                        call: Call<MediaListResponse>,
                        response: Response<MediaListResponse>
                    ) {
                        // Incremented before the success check, so a failed-body page 0 still
                        // counts. A network failure goes to onFailure and does not count.
                        if (!searchRequest && page == 0) pageNum++

                        val data = response.body()
                        // A null body, or one without a true success flag, reports the page as
                        // failed with no message.
                        if (NullSafe.isTrue(data?.isSuccess)) {
                            val d = data?.data ?: ArrayList(0)
                            // filterHidden runs on a background thread through Anko, and the
                            // paging callback is then delivered on the UI thread.
                            doAsync {
                                val fd = filterHidden(d)
                                uiThread {
                                    // Receives the filtered items together with the raw count.
                                    // Example: 20 returned with 3 hidden gives onLoaded(page, 17
                                    // items, 20).
                                    callback.onLoaded(page, fd, d.size)
                                    val size = data?.data?.size ?: 0
                                    // Load-more is extended only when the flag is on and the
                                    // server returned at least one item, counted before filtering.
                                    if (size > 0 && FeatureFlags.supportsOfflineMode) {
                                        binding.rvList.extendLoadMore(size)
                                    }
                                }
                            }
                        } else {
                            callback.onFailed(page, null)
                        }
                    }
                })
            }
        })

        binding.rvList.clearItemDecorations()
    }

    /**
     * First load of the current category.
     */
    fun startLoading() {
        // Clears the paging state and reloads with whatever mode, category and keyword are
        // currently set.
        binding.rvList.resetAndRefresh()
    }

    /**
     * 切换为搜索模式
     */
    fun switchToSearch() {
        // Forces mediaType 2 for the search request as well as for any later category loads.
        mediaType = 2
        searchMode = 1
        binding.rvList.resetAndRefresh()
    }

    /**
     * 设置分类
     */
    fun setCategory(categoryId: Int) {
        this.categoryId = categoryId
        // Returns to category mode; the previous keyword is kept but not used until search mode is
        // set again.
        searchMode = 0
        binding.rvList.resetAndRefresh()
    }

    /**
     * 设置关键字
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        searchMode = 1
        binding.rvList.resetAndRefresh()
    }

    /**
     * Keeps the input order and returns a new list. With the flag off it copies every entry; empty
     * input gives an empty list.
     */
    fun filterHidden(datas: List<GSResourceDetail>): ArrayList<GSResourceDetail> {
        return ArrayList<GSResourceDetail>().apply {
            datas.onEach { res ->
                if (res.hideForRev && FeatureFlags.supportsOfflineMode) {
                    // Skips only this entry and continues with the rest.
                    return@onEach
                } else {
                    add(res)
                }
            }
        }
    }

    inner class ResourceViewHolder(itemView: View) : GsPageRecyclerView.PageViewHolder(itemView) {
        val coverView = itemView.findViewById<ImageView>(R.id.ivPic)
        val payIcon = itemView.findViewById<ImageView>(R.id.ivPay)
        val titleZh: TextView = itemView.findViewById(R.id.tvTitleZh)
        val titleEn = itemView.findViewById<TextView>(R.id.tvTitleEn)
        val levelView = itemView.findViewById<TextView>(R.id.tvLevel)
        val yearView = itemView.findViewById<TextView>(R.id.tvYear)
        val labelView = itemView.findViewById<TextView>(R.id.tvLabel)
        val mediaTypeView = itemView.findViewById<TextView>(R.id.tvMediaType)
        val arView = itemView.findViewById<TextView>(R.id.tvAR)
        val lexileView = itemView.findViewById<TextView>(R.id.tvLexile)

        /**
         * Set in bind; a click before the first bind does nothing.
         */
        private var resource: GSResourceDetail? = null

        init {
            // Checks are tried in order: mediaType 1 opens details, 2 opens the reading page, and
            // only other types reach the VIP, free and purchase checks.
            itemView.setOnClickListener {
                resource?.let { res ->
                    if (res.mediaType == 1) {
                        //audio
                        MediaDetailsActivity.start(itemView.context, res.id)
                    } else if (res.mediaType == 2) {
                        //read
                        ReadInfoActivity.start(itemView.context, res.id)
                    } else if (res.isNeedUpgradeToVip) {
                        //跳转到VIP升级页面
                        AppNavigator.startActivity(itemView.context, BuyVipActivity::class.java)
                    } else if (res.isFreeOrVipFree) {
                        //是免费内容，直接播放
                        val record = RecentlyWatchDao.findByMediaId(res.id)
                        // The last watched episode for this media, or null when there is no
                        // record; the null is passed to the player unchanged.
                        val episode = record?.gSEpisodeDetail
                        PlayerUtils.playEpisode(itemView.context, episode, res)
                    } else {
                        // Shows a loading indicator on the top activity; both result paths hide it
                        // again before navigating.
                        ActivityStack.getTopMvpActivity()?.showLoading("")
                        MediaPurchaseRepository.checkPurchased(res.id, object : Result<Boolean> {
                            // If the purchase check fails, the item falls back to the details
                            // page.
                            override fun onError(error: String?, e: Throwable?) {
                                ActivityStack.getTopMvpActivity()?.hideLoading()
                                MediaDetailsActivity.start(itemView.context, res.id)
                            }

                            override fun onResult(result: Boolean) {
                                val purchased = result
                                ActivityStack.getTopMvpActivity()?.hideLoading()
                                if (purchased) {
                                    //已购买，跳转播放
                                    val record = RecentlyWatchDao.findByMediaId(res.id)
                                    val episode = record?.gSEpisodeDetail
                                    PlayerUtils.playEpisode(itemView.context, episode, res)
                                } else {
                                    MediaDetailsActivity.start(itemView.context, res.id)
                                }
                            }
                        })
                    }
                }
            }
        }

        override fun bind(info: Any?) {
            if (info is GSResourceDetail) {
                resource = info

                PlayerUtils.loadImage(coverView, info.coverFileUrl)
                // VIP-exclusive takes priority over free, so an item with both flags set shows the
                // VIP icon.
                if (info.vipExclusive) {
                    payIcon.visibility = VISIBLE
                    payIcon.setImageResource(R.mipmap.ic_bg_pay_vip_exclude_t)
                } else if (info.isFree) {
                    payIcon.visibility = GONE
                } else {
                    payIcon.visibility = VISIBLE
                    payIcon.setImageResource(R.mipmap.ic_bg_pay_t)
                }

                titleZh.text = info.titleZh
                titleEn.text = info.titleEn
                // Example: level 3 shows "L3".
                levelView.text = "L" + info.level
                levelView.background = info.getLevelBg(this@MediaListItemView.context)
                // Example: minAge 6 and maxAge 8 show "6-8岁".
                yearView.text = "${info.minAge}-${info.maxAge}岁"

                val labels = info.labelList
                // Only the first label's name is displayed; a null or empty list hides the view.
                if (labels != null && labels.isNotEmpty()) {
                    if ((info.labelList?.size ?: 0) > 0) {
                        labelView.visibility = VISIBLE
                        labelView.text = "${info.labelList!![0].name}"
                    } else {
                        labelView.visibility = GONE
                    }
                } else {
                    labelView.visibility = GONE
                }

                // Icon by mediaType: 1 audio, 2 reading, anything else video. The bounds are set
                // to 13dp square because setCompoundDrawables draws using the drawable's bounds.
                val icon = ContextCompat.getDrawable(
                    this@MediaListItemView.context,
                    if (info.mediaType == 1) R.mipmap.ic_type_audio else if (info.mediaType == 2) R.mipmap.ic_type_read else R.mipmap.ic_type_video
                ).apply {
                    val wh = dpToPxFromAppContext(13f)
                    this?.setBounds(0, 0, wh, wh)
                }
                mediaTypeView.setCompoundDrawables(icon, null, null, null)
                // 1 shows audio, 0 shows video, and any other value shows reading.
                mediaTypeView.text = if (info.mediaType == 1) {
                    "音频 · "
                } else if (info.mediaType == 0) {
                    "视频 · "
                } else {
                    "阅读 · "
                }

                // Shown only when an AR value exists, e.g. "AR：2.5".
                if (info.ar != null) {
                    arView.visibility = VISIBLE
                    arView.text = "AR：${info.ar}"
                } else {
                    arView.visibility = GONE
                }

                // Shown only when a Lexile value exists; for example, 550 shows "Lexile：550L".
                if (info.lexile != null) {
                    lexileView.visibility = VISIBLE
                    lexileView.text = "Lexile：${info.lexile}L"
                } else {
                    lexileView.visibility = GONE
                }
            }
        }
    }
}
