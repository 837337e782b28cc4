/*
 * Shows the signed-in user's purchased media orders as a paged list. The screen sets up its
 * toolbar, then gives the list a page source whose loadPage requests one page of orders through
 * Retrofit and reports the outcome to the list's callback. Each row is a PurchaseViewHolder that
 * shows one MediaOrderDto and opens that media's details screen when clicked.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.binding.MyPurchaseBinding
import app.media.ApiClient
import app.player.PlayerUtils
import app.subtitle.ResultCallback2
import com.solratra.common.ui.activity.base.BaseActivity
import com.zenberia.gsxb.model.MediaOrderDto
import com.zenberia.gsxb.model.MediaOrderListResponse
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.view.GsPageRecyclerView
import com.zenberia.gsxb.ui.view.PageDataSource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的购买
 */
class MyPurchaseActivity : BaseActivity() {
    lateinit var binding: MyPurchaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 界面绑定
        binding = MyPurchaseBinding.inflate(layoutInflater)
        // 设定界面布局
        setContentViewWithToolbar(binding.root)
        addTitleBackButton()
        // 设定标题
        setToolbarTitle("我的购买")

        binding.rvList.setPageIndex(true)
        binding.rvList.setPageGenerater(object : PageDataSource {
            // This source keeps no list of its own, so getData returns null and setData discards
            // what it is given.
            override fun getData() = null
            override fun setData(datas: List<Any>) {}

            override fun startRefresh() {}

            override fun createViewHolder(parent: ViewGroup): GsPageRecyclerView.PageViewHolder {
                val view = LayoutInflater.from(this@MyPurchaseActivity)
                    .inflate(R.layout.itemview_purchase, parent, false)
                return PurchaseViewHolder(view)
            }

            // Runs asynchronously: it returns at once, and exactly one of onLoaded or onFailed is
            // called later from the Retrofit callback.
            override fun loadPage(
                page: Int,
                pageSize: Int,
                callback: ResultCallback2<Any>
            ) {
                ApiClient.gsService.getMyVideoOrder(
                    orderStatus = 1,
                    page = page,
                    size = pageSize,
                    sort = null,
                    ts = System.currentTimeMillis(),
                ).enqueue(object : Callback<MediaOrderListResponse> {
                    override fun onFailure(
                        call: Call<MediaOrderListResponse>,
                        error: Throwable
                    ) {
                        // On a network or conversion error the throwable's message, which may be
                        // null, is passed on with the page number.
                        callback.onFailed(page, error.message)
                    }

                    override fun onResponse(
                        call: Call<MediaOrderListResponse>,
                        response: Response<MediaOrderListResponse>
                    ) {
                        // Retrofit returns a null body for non-2xx responses, so an HTTP error
                        // also takes the failure branch below.
                        val res = response.body()
                        if (res?.isSuccess == true) {
                            // A successful reply with null data becomes an empty page, for example
                            // onLoaded(page, [], 0); ten orders give onLoaded(page, list, 10).
                            val data = res.data ?: listOf()
                            callback.onLoaded(page, data, data.size)
                        } else {
                            callback.onFailed(page, null)
                        }
                    }
                })
            }
        })
        binding.rvList.clearItemDecorations()
        // Called last, once the page source is installed and decorations are cleared.
        binding.rvList.resetAndRefresh()
    }


    inner class PurchaseViewHolder(itemView: View) :
        GsPageRecyclerView.PageViewHolder(itemView) {
        private val coverImage: ImageView
        private val titleZhView: TextView
        private val titleEnView: TextView
        private val orderTimeView: TextView
        private val orderStatusView: TextView
        /**
         * Stays null until bind receives a MediaOrderDto, so a click before that, or on an order
         * with no media id, does nothing.
         */
        private var mediaOrder: MediaOrderDto? = null

        init {
            coverImage = itemView.findViewById(R.id.ivPic)
            titleZhView = itemView.findViewById(R.id.tvTitleZh)
            titleEnView = itemView.findViewById(R.id.tvTitleEn)
            orderTimeView = itemView.findViewById(R.id.tvOrderTime)
            orderStatusView = itemView.findViewById(R.id.tvOrderStatus)

            itemView.setOnClickListener {
                mediaOrder?.let { order ->
                    order.mediaInfo?.id?.let { mediaId ->
                        MediaDetailsActivity.start(itemView.context, mediaId)
                    }
                }
            }
        }

        override fun bind(obj: Any?) {
            // Any other object leaves the views and the stored order from the previous bind
            // unchanged.
            if (obj is MediaOrderDto) {
                mediaOrder = obj
                PlayerUtils.loadImage(coverImage, mediaOrder?.mediaInfo?.coverFileUrl)
                titleZhView.text = mediaOrder?.mediaInfo?.titleZh
                titleEnView.text = mediaOrder?.mediaInfo?.titleEn
                orderTimeView.text = mediaOrder?.orderTime
                orderStatusView.text = mediaOrder?.orderStatusName
            }
        }
    }
}
