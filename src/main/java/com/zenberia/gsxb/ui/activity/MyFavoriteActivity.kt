/*
 * Shows a paged list of the user's favorite media, fetched page by page from the gs service, and
 * decides what tapping an entry opens. onCreate gives the list view a page source whose loadPage
 * runs an asynchronous Retrofit request and reports each page, or its failure, through the
 * supplied callback. FavoriteViewHolder draws one MediaFavoriteDto and keeps it for its click
 * handler. The list is reset and reloaded at the end of onCreate and again on every
 * EventFavoriteChanged delivered on the main thread. Tapping a valid entry goes to details, the
 * VIP purchase screen or playback, or waits for a purchase check that chooses between playback and
 * details.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.MyFavoriteBinding
import app.media.ApiClient
import app.media.MediaPurchaseRepository
import app.player.PlayerUtils
import app.subtitle.ResultCallback2
import app.util.ActivityStack
import app.util.AppNavigator
import com.solratra.common.ui.activity.base.BaseActivity
import com.zenberia.gsxb.model.EventFavoriteChanged
import com.zenberia.gsxb.model.MediaFavoriteDto
import com.zenberia.gsxb.model.MediaFavoriteListResponse
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.view.GsPageRecyclerView
import com.zenberia.gsxb.ui.view.PageDataSource
import com.jallarix.common.model.Result
import db.RecentlyWatchDao
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的收藏
 */
class MyFavoriteActivity : BaseActivity() {

    /**
     * Assigned in onCreate; onEvent reads it too, so reaching onEvent before that assignment would
     * throw Kotlin's uninitialized-property exception.
     */
    lateinit var binding: MyFavoriteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MyFavoriteBinding.inflate(layoutInflater)

        setContentViewWithToolbar(binding.root)
        setupActionBar()
        setToolbarTitle("我的收藏")

        binding.rvList.setPageIndex(true)
        binding.rvList.setPageGenerater(object :PageDataSource{
            override fun createViewHolder(parent: ViewGroup): GsPageRecyclerView.PageViewHolder {
                // The purchase item layout is reused, so its order-time and order-status views
                // show the favorite time and the invalid label.
                val rootView = LayoutInflater.from(this@MyFavoriteActivity).inflate(R.layout.itemview_purchase, parent, false)
                return FavoriteViewHolder(rootView)
            }

            override fun getData(): List<Any>? {
                return null
            }

            override fun setData(datas: List<Any>) {

            }

            override fun loadPage(page: Int, pageSize: Int, callback: ResultCallback2<Any>) {
                ApiClient.gsService.getFavoriteList(page, pageSize, null, System.currentTimeMillis())
                    .enqueue(object : Callback<MediaFavoriteListResponse> {
                        override fun onResponse(call: Call<MediaFavoriteListResponse>, response: Response<MediaFavoriteListResponse>) {
                            val data = response.body()
                            // Comparing to true also treats a null body as failure, which is what
                            // Retrofit's body() gives for a non-2xx response.
                            if (data?.isSuccess == true) {
                                // A successful response with no list is reported as a loaded page
                                // of zero items, not as a failure.
                                val items = data.data?:ArrayList(0)
                                callback.onLoaded(page, items, items.size)
                            } else {
                                callback.onFailed(page, null)
                            }
                        }

                        override fun onFailure(call: Call<MediaFavoriteListResponse>, t: Throwable) {
                            // Network and conversion errors pass the throwable's message, which
                            // may be null.
                            callback.onFailed(page, t.message)
                        }
                    })

            }

            override fun startRefresh() {

            }
        })

        binding.rvList.clearItemDecorations()
        binding.rvList.resetAndRefresh()
    }

    /**
     * Runs on the main thread, so the list can be reset here, reloading from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventFavoriteChanged){
        binding.rvList.resetAndRefresh()
    }

    inner class FavoriteViewHolder(itemView: View) : GsPageRecyclerView.PageViewHolder(itemView){
        val coverImage: ImageView
        val titleZhView: TextView
        val titleEnView: TextView
        val orderTimeView: TextView
        val orderStatusView: TextView
        /**
         * Set in bind and read by the click listener when a tap happens, so a recycled holder acts
         * on the item it currently shows.
         */
        var favorite: MediaFavoriteDto? = null

        init {
            coverImage = itemView.findViewById(R.id.ivPic)
            titleZhView = itemView.findViewById(R.id.tvTitleZh)
            titleEnView = itemView.findViewById(R.id.tvTitleEn)
            orderTimeView = itemView.findViewById(R.id.tvOrderTime)
            orderStatusView = itemView.findViewById(R.id.tvOrderStatus)
            itemView.setOnClickListener {
                // Taps on invalid items, or before any bind, do nothing.
                if (favorite != null && favorite!!.isValid) {
                    val mediaId = favorite?.mediaInfo?.id
                    if (mediaId != null) {
                        val mediaType = favorite?.mediaInfo?.mediaType
                        // Media type 1 is checked first, so it always opens details whatever its
                        // VIP or free flags say.
                        if (mediaType != null && mediaType == 1) {
                            MediaDetailsActivity.start(itemView.context, mediaId)
                        } else if (favorite?.mediaInfo?.isNeedUpgradeToVip == true) {
                            AppNavigator.startActivity(itemView.context, BuyVipActivity::class.java)
                        } else if(favorite?.mediaInfo?.isFreeOrVipFree == true){
                            // Resumes from the recently watched record's episode when one exists;
                            // with no record a null episode is passed.
                            val record = RecentlyWatchDao.findByMediaId(mediaId)
                            PlayerUtils.playEpisode(itemView.context, record?.gSEpisodeDetail, favorite?.mediaInfo!!)
                        } else {
                            // Taken before the asynchronous check because favorite may be rebound
                            // to another item before the result arrives.
                            val checkedMediaInfo = favorite?.mediaInfo!!
                            // The loading indicator on the top activity is hidden on both callback
                            // paths below.
                            ActivityStack.getTopMvpActivity()?.showLoading("")
                            MediaPurchaseRepository.checkPurchased(mediaId, object : Result<Boolean> {
                                // If the purchase check fails, the details page opens instead of
                                // playback.
                                override fun onError(module: String?, throwable: Throwable?) {
                                    ActivityStack.getTopMvpActivity()?.hideLoading()
                                    MediaDetailsActivity.start(itemView.context, mediaId)
                                }

                                override fun onResult(data: Boolean) {
                                    ActivityStack.getTopMvpActivity()?.hideLoading()
                                    val isOk = data as Boolean
                                    if (isOk) {
                                        val record = RecentlyWatchDao.findByMediaId(mediaId)
                                        PlayerUtils.playEpisode(itemView.context, record?.gSEpisodeDetail, checkedMediaInfo)
                                    } else {
                                        MediaDetailsActivity.start(itemView.context, mediaId)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }

        override fun bind(item: Any?) {
            // Items of any other type are skipped, and the holder keeps its previous favorite and
            // views.
            if (item is MediaFavoriteDto) {
                favorite = item

                PlayerUtils.loadImage(coverImage, item.mediaInfo?.coverFileUrl)
                titleZhView.text = item.mediaInfo?.titleZh
                titleEnView.text = item.mediaInfo?.titleEn
                orderTimeView.text = item.favoriteTime

                val color: Int
                // A valid item hides the status view and uses a black title; an invalid one shows
                // "已失效" with a light gray title. Only the Chinese title is recolored.
                if (item.isValid) {
                    orderStatusView.visibility = View.GONE
                    color = ContextCompat.getColor(this@MyFavoriteActivity, R.color.text_color_black)
                } else {
                    orderStatusView.visibility = View.VISIBLE
                    orderStatusView.text = "已失效"
                    color = ContextCompat.getColor(this@MyFavoriteActivity, R.color.text_color_light_gray)

                }
                titleZhView.textColor = color
            }
        }
    }
}
