/*
 * Lets a signed-in user pick a VIP product, pay through one of two payment channels, and then
 * refresh the VIP status. On start it shows the current VIP expiry, then loads the product list
 * into a horizontal list. A referral-code label and every product row take their prices from
 * AppSettings.getSaleCode(): when a code is bound, a positive promotionPrice replaces the list
 * price. The buy button checks agreement, selection, login and test-product rules before it
 * creates an order. A paid order leads to a delayed status fetch that closes the screen on
 * success, or to a dialog and background retries on failure.
 */
package com.zenberia.gsxb.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.underline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.BuyVipBinding
import dialog.showAndResize
import dialog.showAndResize2
import app.util.ExpireTimeUtil
import app.util.NullSafe
import app.media.ApiClient
import app.media.AppConfigCache
import app.media.MediaApi
import app.media4.ClickableUrlSpan
import app.notification.AppSettings
import app.notification.PaymentHelper
import app.player.PlayerUtils
import toast.ToastUtil
import app.util.DateUtils.formatDate
import app.util.getSwDimenPx
import app.util.DecimalUtils.roundFloat
import app.util.UiThread2.runDelayed
import com.solratra.common.ui.activity.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvotix.jni.VipNative
import com.valvotix.logic.AccountManager
import com.valvotix.logic.VipManager
import com.valvotix.model.VipPayResponse
import com.valvotix.model.VipProduct
import com.valvotix.model.VipProductResponse
import com.valvotix.model.VipUser
import com.zenberia.gsxb.model.CreateVipOrderRequest
import com.zenberia.gsxb.model.EventSaleCodeChanged
import com.zenberia.gsxb.model.EventWeixinPayResult
import com.zenberia.gsxb.model.SaleCodeInfo
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.HttpResult
import com.jallarix.kankan.util.layoutmanager.CenterLinearLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.uiThread
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BuyVipActivity : BaseActivity() {
    private lateinit var binding: BuyVipBinding

    /**
     * Set only by tapping a product row; the row binder compares ids against it to show the
     * selection marker, and the buy button refuses to continue while it is null.
     */
    private var selectedProduct: VipProduct? = null

    /**
     * These channel codes are sent in CreateVipOrderRequest and compared against the payChannel
     * returned in the order response to choose the payment path.
     */
    val alipayChannel = 1
    val weixinChannel = 2

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSaleCodeChanged) {
        refreshSaleCodeView()
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventWeixinPayResult) {
        hideLoading()
        if (event.isSuccess) {
            waitAndRefreshProStatus()
        } else {
            ToastUtil.makeText(activity, "支付失败", Toast.LENGTH_LONG).show()
        }
    }

    private val adapter by lazy { ProductAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BuyVipBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        addTitleBackButton()
        setToolbarTitle("升级为VIP")

        val serviceHtml = "我已同意" + "《会员服务协议》"
        val serviceSpan = SpannableString(serviceHtml)
        serviceSpan.setSpan(
            ClickableUrlSpan(
                "https://agreement.example/qr/rich.htm?rsId=69928873&sign=YOUR_SIGN&validate=sign",
                "",
                ContextCompat.getColor(this, R.color.text_color_blue),
                true
            ),
            4, serviceSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.cbVipService.autoLinkMask = 0xf
        // Without LinkMovementMethod the ClickableUrlSpan would not receive taps inside the check
        // box text.
        binding.cbVipService.movementMethod = LinkMovementMethod.getInstance()
        binding.cbVipService.text = serviceSpan

        binding.rvProducts.layoutManager =
            CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvProducts.adapter = adapter

        // The checks run in a fixed order: agreement, selection, login, test-product limit, and
        // then which channels are allowed. Each failed check shows a toast or a dialog and returns
        // without creating an order.
        binding.tvConfirmBuy.setOnClickListener {
            val product = selectedProduct
            if (!binding.cbVipService.isChecked) {
                ToastUtil.makeText(this@BuyVipActivity, "请先阅读并同意会员服务协议", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else if (product == null) {
                ToastUtil.makeText(this@BuyVipActivity, "请先选择购买方案", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // Prices are stored in hundredths, so 1990 becomes 19.9. A positive promotionPrice is
            // used only while a sale code is bound, the same rule the row binder applies.
            var realPrice = product.price
            if (AppSettings.getSaleCode() != null && product.promotionPrice > 0) {
                realPrice = product.promotionPrice
            }
            val price = realPrice / 100f

            val account = AccountManager.account
            if (account == null) {
                MaterialAlertDialogBuilder(it.context).setTitle("登录")
                    .setMessage("升级为VIP需要先登录，是否去登录？")
                    .setPositiveButton("确定") { dialog, _ ->
                        PlayerUtils.loginRedirect()
                        dialog.dismiss()
                    }.setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.showAndResize()
                return@setOnClickListener
            }
            // A product whose effective price is below 1.0 is treated as a test product. A user
            // with no VIP info is expected to fall below the 90-day limit and may buy it.
            if (price < 1f) {
                val vipUser = VipManager.getVipInfo()
                val expiredTime = ExpireTimeUtil.toMillis(vipUser?.getEndTime())
                // test products are refused once VIP already lasts 90 days or more
                if (expiredTime >= System.currentTimeMillis() + 90L * 24 * 60 * 60 * 1000) {
                    ToastUtil.makeText(this@BuyVipActivity, "测试产品，不能再购买了！", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
            }
            // The channel dialog opens only when isSTPs() is true or the product passes
            // NullSafe.isInReview; otherwise the purchase is refused with a toast.
            if (AppSettings.isSTPs() || NullSafe.isInReview(product.isOpenBuy)) {
                val contentView: View =
                    layoutInflater.inflate(R.layout.view_paychannel_select, null)
                val lyAlipay = contentView.findViewById<View>(R.id.lyAlipay)
                val lyWeixin = contentView.findViewById<View>(R.id.lyWeixin)
                // The WeChat row is shown only when the cached app config explicitly enables it;
                // the Alipay row is always shown.
                val weixinVisible = NullSafe.isTrue(AppConfigCache.appConfig?.getGsShowWeixinPay())
                lyWeixin.isVisible = weixinVisible
                val dialog = MaterialAlertDialogBuilder(it.context)
                    .setTitle("请选择支付方式")
                    .setView(contentView)
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.showAndResize()

                // Each channel row starts order creation and then closes the dialog, so one tap
                // creates one order.
                lyAlipay.setOnClickListener {
                    createOrder(product, alipayChannel)
                    dialog.dismiss()
                }

                lyWeixin.setOnClickListener {
                    createOrder(product, weixinChannel)
                    dialog.dismiss()
                }

            } else {
                ToastUtil.makeText(this@BuyVipActivity, "测试产品，不能购买！", Toast.LENGTH_LONG).show()
            }
        }
        // The label is drawn from the locally stored sale code first; the fetch and the VIP load
        // then run without waiting for each other.
        refreshSaleCodeView()
        MediaApi.fetchSaleCodeInfo(null)
        loadData()
    }

    /**
     * Shows the current VIP expiry and then requests the product list. The list is requested from
     * both success and failure, so a failed VIP lookup still lets the user see products.
     */
    private fun loadData() {
        showLoading("")
        PlayerUtils.fetchVipInfo(VipManager, object : HttpResult<VipUser?> {
            override fun onSuccess(vipUser: VipUser?) {
                hideLoading()
                val account = AccountManager.account
                if (account != null) {
                    // The expiry is read from VipNative rather than from the vipUser argument, and
                    // the label has three states. An active VIP shows a green "valid until",
                    // either permanent or a date. An expiry of zero or less hides the label. Any
                    // other expiry shows a yellow "expired at" date.
                    val expiredTime = VipNative.getVipExpireDate(this@BuyVipActivity)
                    if (VipNative.isVip(this@BuyVipActivity)) {
                        binding.tvExpiredTime.visibility = View.VISIBLE
                        val endTime =
                            if (VipNative.isVipValidPermanently(
                                    this@BuyVipActivity,
                                    expiredTime
                                )
                            ) "永久" else formatDate(
                                expiredTime
                            )
                        binding.tvExpiredTime.setText("VIP有效期至$endTime")
                        binding.tvExpiredTime.setTextColor(resources.getColor(R.color.light_green2))
                    } else if (expiredTime <= 0) {
                        binding.tvExpiredTime.visibility = View.GONE
                    } else {
                        binding.tvExpiredTime.visibility = View.VISIBLE
                        binding.tvExpiredTime.setText("VIP已失效于" + formatDate(expiredTime))
                        binding.tvExpiredTime.setTextColor(resources.getColor(R.color.app_light_yellow))
                    }
                } else {
                    binding.tvExpiredTime.visibility = View.GONE
                }
                requestProductList()
            }

            override fun onFail(message: String?, cause: Exception?) {
                hideLoading()
                requestProductList()
            }

        })
    }

    /**
     * Asks the server to create an order for the product and channel, then hands the returned
     * orderStr to the matching payment SDK through PaymentHelper.
     */
    private fun createOrder(product: VipProduct, channel: Int) {
        showLoading("正在生成订单信息")
        ApiClient.gsService.createVipPayOrder(CreateVipOrderRequest(product.id, channel))
            .enqueue(object : Callback<VipPayResponse> {
                override fun onResponse(
                    call: Call<VipPayResponse>,
                    response: Response<VipPayResponse>
                ) {
                    hideLoading()
                    val body = response.body()
                    // The success path needs all three: an HTTP success, a non-null body, and a
                    // success flag in the body. A response whose payChannel matches neither
                    // channel falls through to the failure toast below.
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        val data = body.data!!
                        if (data.payChannel == alipayChannel) {
                            showLoading("支付中")
                            // The Alipay call runs on a background thread and its result is
                            // handled on the UI thread. A non-null result counts as paid and
                            // starts the status refresh.
                            doAsync {
                                val result = PaymentHelper.payByAlipay(activity, data.orderStr)
                                uiThread {
                                    hideLoading()
                                    if (result != null) {
                                        waitAndRefreshProStatus()
                                    } else {
                                        ToastUtil.makeText(activity, "支付失败", Toast.LENGTH_LONG)
                                            .show()
                                    }
                                }
                            }
                            return
                        } else if (data.payChannel == weixinChannel) {
                            showLoading("支付中")
                            // A false return means WeChat pay did not start, so loading is hidden
                            // here. A true return leaves loading shown until EventWeixinPayResult
                            // reaches onEvent.
                            val result = PaymentHelper.payByWechat(activity, data.orderStr ?: "")
                            if (!result) {
                                hideLoading()
                            }
                            return
                        }
                    }
                    ToastUtil.makeText(activity, "支付失败", Toast.LENGTH_LONG).show()
                }

                override fun onFailure(call: Call<VipPayResponse>, ex: Throwable) {
                    hideLoading()
                    ToastUtil.makeText(activity, "支付失败", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Waits 2000 ms before fetching VIP info, giving the server time to record the payment. A
     * non-null VipUser closes the screen; a null user or a failure opens the refresh-failed
     * dialog.
     */
    private fun waitAndRefreshProStatus() {
        showLoading("更新pro状态")
        runDelayed({
            PlayerUtils.fetchVipInfo(VipManager, object : HttpResult<VipUser?> {
                override fun onSuccess(vipUser: VipUser?) {
                    hideLoading()
                    if (vipUser != null) {
                        // 刷新pro状态成功
                        finish()
                    } else {
                        showRefreshFailed()
                    }
                }

                override fun onFail(message: String?, cause: Exception?) {
                    hideLoading()
                    showRefreshFailed()
                }
            })
        }, 2000)
    }

    /**
     * The dialog's button closes the activity. Meanwhile up to two more VIP fetches are scheduled
     * in the background, the first after 5 s and a second 5 s later only if the first returns null
     * or fails. The callbacks of these fetches do nothing with the result.
     */
    private fun showRefreshFailed() {
        val activity = this
        MaterialAlertDialogBuilder(activity)
            .setTitle("刷新失败")
            .setMessage("Pro状态刷新失败，可能是订单状态同步有延迟，您可以稍后重新进入购买页面刷新pro状态。如果一直不刷新，可以联系我们解决。")
            .setPositiveButton("知道了",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    activity.finish()
                }).showAndResize()

        // 5s后重刷一次pro状态
        runDelayed({
            PlayerUtils.fetchVipInfo(VipManager, object : HttpResult<VipUser?> {
                override fun onSuccess(vipUser: VipUser?) {
                    if (vipUser == null) {
                        runDelayed({
                            PlayerUtils.fetchVipInfo(VipManager, object : HttpResult<VipUser?> {
                                override fun onSuccess(vipUser: VipUser?) {
                                }

                                override fun onFail(message: String?, cause: Exception?) {
                                }
                            })
                        }, 5 * 1000)
                    }
                }

                override fun onFail(message: String?, cause: Exception?) {
                    runDelayed({
                        PlayerUtils.fetchVipInfo(VipManager, object : HttpResult<VipUser?> {
                            override fun onSuccess(vipUser: VipUser?) {
                            }

                            override fun onFail(message: String?, cause: Exception?) {
                            }
                        })
                    }, 5 * 1000)
                }
            })
        }, 5 * 1000)
    }

    /**
     * Any failure here finishes the activity, including an empty list, so the screen never stays
     * open without products.
     */
    private fun requestProductList() {
        showLoading("")
        ApiClient.gsService.getVipPrice()
            .enqueue(object : Callback<VipProductResponse> {
                override fun onResponse(
                    call: Call<VipProductResponse>,
                    response: Response<VipProductResponse>
                ) {
                    hideLoading()
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        if (!body.data.isNullOrEmpty()) {
                            // Outside the STPs stage, only products for which
                            // NullSafe.isInReview(isOpenBuy) is true are kept.
                            var filteredList = body.data.orEmpty()
                            // STPs阶段，不过滤
                            if (!AppSettings.isSTPs()) {
                                filteredList = filteredList.filter {
                                    NullSafe.isInReview(it.isOpenBuy)
                                }
                            }
                            // The comparator's parameters are named in swapped order, so the list
                            // is sorted by price from highest to lowest. For example, prices 990,
                            // 2990 and 1990 are shown as 2990, 1990, 990.
                            filteredList = filteredList.sortedWith(Comparator { o2, o1 ->
                                compareValues(o1.price, o2.price)
                            })
                            setProducts(filteredList)
                            return
                        }
                    }
                    // Reached both for an unsuccessful response and for a successful one with null
                    // or empty data.
                    ToastUtil.makeText(activity, "数据查询失败", Toast.LENGTH_LONG).show()
                    finish()
                }

                override fun onFailure(call: Call<VipProductResponse>, t: Throwable) {
                    hideLoading()
                    ToastUtil.makeText(
                        activity,
                        "数据查询失败：${t.message}",
                        Toast.LENGTH_LONG
                    )
                        .show()
                    finish()
                }
            })
    }

    private fun scrollProductList(position: Int) {
        binding.rvProducts.smoothScrollToPosition(position)
    }

    private fun setProducts(products: List<VipProduct>?) {
        adapter.setDatas(products)
    }

    /**
     * Called from onCreate and from the sale-code event. It switches the label between two modes:
     * a bound code shows the code's name with coloured text at content size, and an unbound state
     * shows an underlined prompt at button size that opens the code dialog.
     */
    private fun refreshSaleCodeView() {
        val saleCode = AppSettings.getSaleCode()
        if (saleCode != null) {
            binding.tvSaleCode.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                PlayerUtils.getDimenPixelSize(R.dimen.textsize_content).toFloat()
            )
            binding.tvSaleCode.setText(buildSpannedString {
                color(getColor(R.color.app_green)) { append("您已获得·") }
                append(saleCode.name)
                color(getColor(R.color.app_green)) { append("·的推荐码，购买将") }
                color(getColor(R.color.app_yellow)) { append("享受优惠价") }
            })
            // a bound sale code can't be changed here
            binding.tvSaleCode.setOnClickListener { }
        } else {
            binding.tvSaleCode.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                PlayerUtils.getDimenPixelSize(R.dimen.textsize_button).toFloat()
            )
            binding.tvSaleCode.setText(buildSpannedString {
                underline { append("输入推荐码") }
            })
            binding.tvSaleCode.setOnClickListener {
                showInviteCodeDialog(this, it)
            }
        }
    }

    /**
     * A user who is not logged in is sent to login and no dialog is shown. Otherwise the entered
     * code is sent to MediaApi.bindSaleCode.
     */
    private fun showInviteCodeDialog(activity: BuyVipActivity, view: View) {
        val account = AccountManager.account
        if (account == null) {
            PlayerUtils.loginRedirect()
            return
        }
        val etEdit = EditText(activity)
        val padding = activity.getSwDimenPx(8f)
        etEdit.setPadding(padding, padding, padding, padding)
        etEdit.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            PlayerUtils.getDimenPixelSize(R.dimen.textsize_button).toFloat()
        )
        etEdit.textColorResource = R.color.dialog_textcolor
        etEdit.gravity = Gravity.CENTER
        val p = PlayerUtils.getDimenPixelSize(R.dimen.margin_medium)
        AlertDialog.Builder(activity, R.style.Widget_App_MyMaterialAlertDialog)
            .setTitle("输入您从推荐人处获得的推荐码")
            .setView(etEdit, p, p, p, p)
            .setPositiveButton("确定") { dialog, _ ->
                val text = etEdit.text.toString()
                // Any non-empty text is submitted; empty text only shows a toast. The input dialog
                // is closed in either case, before the bind request answers.
                if (text.length >= 1) {
                    MediaApi.bindSaleCode(text, object : HttpResult<SaleCodeInfo?> {
                        override fun onFail(msg: String?, cause: Exception?) {
                            ToastUtil.makeText(
                                activity,
                                "推荐码绑定失败" + if (msg.isNullOrBlank()) "" else "：$msg",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        // A null result is ignored silently. This callback shows a confirmation
                        // only and does not redraw the sale-code label itself.
                        override fun onSuccess(msg: SaleCodeInfo?) {
                            msg ?: return
                            MaterialAlertDialogBuilder(activity)
                                .setTitle("绑定成功")
                                .setMessage("您已获得·${msg.name}·的推荐码，购买将享受优惠价")
                                .setNegativeButton("好的") { dialog, _ -> dialog.dismiss() }
                                .showAndResize()
                        }
                    })
                } else {
                    ToastUtil.makeText(activity, "请输入正确的推荐码", Toast.LENGTH_LONG).show()
                }
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .showAndResize2()
    }

    /**
     * Holds its own copy of the product list. Rows read the selection and the sale code from the
     * enclosing activity.
     */
    inner class ProductAdapter : RecyclerView.Adapter<ProductViewHolder>() {
        val products: ArrayList<VipProduct> = ArrayList(16)

        override fun getItemCount(): Int {
            return products.size
        }

        /**
         * Replaces the whole list, treating null as empty, and redraws every row.
         */
        fun setDatas(products: List<VipProduct>?) {
            this.products.clear()
            this.products.addAll(products ?: emptyList())
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            val product = products[position]
            holder.bind(product, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.view_vip_product, parent, false)
            return ProductViewHolder(view)
        }

    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tvName1)
        val descView: TextView = itemView.findViewById(R.id.tvName2)
        val priceView: TextView = itemView.findViewById(R.id.tvPrice)
        val perMonthView: TextView = itemView.findViewById(R.id.tvPerMonth)
        val promotionView: TextView = itemView.findViewById(R.id.tvPromotion)
        val selectedView: View = itemView.findViewById(R.id.vSelected)

        /**
         * Computes the effective price by the same rule as the buy button, so the price shown
         * matches the price that is charged.
         */
        fun bind(item: VipProduct, position: Int) {
            val saleCode = AppSettings.getSaleCode()
            var realPrice = item.price
            if (saleCode != null && item.promotionPrice > 0) {
                realPrice = item.promotionPrice
            }
            val price = realPrice / 100f
            nameView.text = item.name
            descView.text = item.productDesc
            // The description turns red only when it contains both "限时" and "下架"; in all other
            // cases it uses the invalid-text colour.
            descView.textColorResource =
                if (item.productDesc.orEmpty().contains("限时") && (item.productDesc.orEmpty()
                        .contains("下架"))
                ) R.color.app_red else R.color.text_color_invalid
            priceView.text = "￥${price}"
            // Products shorter than 30 days get no monthly price, which also keeps the divisor
            // below from being zero.
            if (item.periodNum < 30) {
                // 月度以下，不计算每月价格
                perMonthView.text = ""
            } else {
                // The divisor uses integer division of days by 30. For example, 365 days at 198.0
                // gives 365 / 30 = 12, so the line reads 198.0 / 12 = 16.5 per month.
                val perMonthPrice = roundFloat(price / (item.periodNum / 30), 2)
                perMonthView.text = "= ￥${perMonthPrice} / 月"
            }

            // Shown only when a code is bound and the promotion price is positive and lower than
            // the list price. For example, 2990 and 1990 show a saving of 10.0 from an original
            // price of 29.9.
            if (saleCode != null && item.promotionPrice > 0 && item.price > item.promotionPrice) {
                promotionView.visibility = View.VISIBLE
                promotionView.text = buildSpannedString {
                    bold {
                        append("已减￥${item.price / 100f - item.promotionPrice / 100f}/")
                    }
                    append("原价￥${item.price / 100f}")
                }
            } else {
                promotionView.visibility = View.GONE
                promotionView.text = ""
            }
            // The marker follows the product id rather than the row position, so it stays on the
            // same product after the list is reloaded.
            if (selectedProduct != null && item.id == selectedProduct!!.id) {
                selectedView.visibility = View.VISIBLE
            } else {
                selectedView.visibility = View.GONE
            }

            // Selecting a product redraws all rows so the marker moves to it, then scrolls to the
            // position captured when this row was bound.
            itemView.setOnClickListener {
                selectedProduct = item
                adapter.notifyDataSetChanged()
                scrollProductList(position)
            }
        }

    }
}
