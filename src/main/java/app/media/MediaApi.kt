/*
 * Declares the Retrofit endpoints for media listing and search, episodes, favourites, orders and
 * purchases, VIP products and payment, account data, app config, sale codes and file-upload
 * signatures, plus a companion holding two sale-code helpers. Each method returns a Retrofit Call
 * that the caller must execute or enqueue, with paths resolved against the base URL of the
 * Retrofit instance that builds the service. The helpers enqueue a sale-code request, cache the
 * returned data in AppSettings under the current account's objectId, then report to an HttpResult
 * callback.
 */
package app.media

import app.notification.AppSettings
import com.valvotix.logic.AccountManager
import com.valvotix.model.AccountResponse
import com.valvotix.model.BaseResponseInfo
import com.valvotix.model.VipPayResponse
import com.valvotix.model.VipProductResponse
import com.zenberia.gsxb.model.AppConfigResponse
import com.zenberia.gsxb.model.BindSaleCodeRequest
import com.zenberia.gsxb.model.CreateVipOrderRequest
import com.zenberia.gsxb.model.ExchangeRequest
import com.zenberia.gsxb.model.FavoriteRequest
import com.zenberia.gsxb.model.FileSignatureUploadResponse
import com.zenberia.gsxb.model.FileUploadRequest
import com.zenberia.gsxb.model.MediaDetailResponse
import com.zenberia.gsxb.model.MediaEpisodeListResponse
import com.zenberia.gsxb.model.MediaEpisodeRatingRequest
import com.zenberia.gsxb.model.MediaFavoriteListResponse
import com.zenberia.gsxb.model.MediaLevelResponse
import com.zenberia.gsxb.model.MediaListResponse
import com.zenberia.gsxb.model.MediaOrderListResponse
import com.zenberia.gsxb.model.MediaPayResponse
import com.zenberia.gsxb.model.MediaPurchaseResponse
import com.zenberia.gsxb.model.NewUserGiveVipResponse
import com.zenberia.gsxb.model.PurchaseMediaRequest
import com.zenberia.gsxb.model.SaleCodeInfo
import com.zenberia.gsxb.model.SaleCodeResponse
import com.jallarix.common.model.HttpResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.util.NullSafe

interface MediaApi {
    // 1. 列出音视频-按等级 (GET)
    @GET("media/list")
    fun getVideoList(
        @Query("level") level: Int,
        @Query("mediaType") mediaType: Int?,
        @Query("from") from: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String?,
        @Query("_ts") ts: Long?
    ): Call<MediaListResponse>

    // 2. 全文搜索音视频 (GET)
    @GET("media/list")
    fun searchVideo(
        @Query("text") text: String,
        @Query("mediaType") mediaType: Int?,
        @Query("from") from: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String?,
        @Query("_ts") ts: Long?
    ): Call<MediaListResponse>

    // 3. 列出剧集 (GET)
    @GET("media/episode/list")
    fun getEpisodeList(
        @Query("mediaId") mediaId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String?,
        @Query("_ts") ts: Long?
    ): Call<MediaEpisodeListResponse>

    // 4. 详情-按id (GET)
    @GET("media")
    fun getVideoDetail(
        @Query("id") id: String,
        @Query("_ts") ts: Long?
    ): Call<MediaDetailResponse>

    // 5. 创建音视频支付订单 (POST)
    @POST("media/pay")
    fun createVideoOrder(
        @Body mediaRequest: PurchaseMediaRequest,
        @Query("_ts") ts: Long?
    ): Call<MediaPayResponse>

    // 6. 添加到收藏 (POST)
    @POST("favorite")
    fun addFavorite(@Body request: FavoriteRequest): Call<BaseResponseInfo>

    // 7. 收藏列表 (GET)
    @GET("favorite")
    fun getFavoriteList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String?,
        @Query("_ts") ts: Long?
    ): Call<MediaFavoriteListResponse>

    // 8. 剧集评分 (POST)
    @POST("media/episode/rating")
    fun rateEpisode(@Body request: MediaEpisodeRatingRequest): Call<BaseResponseInfo>

    // 9. 获取会员价格信息 (GET)
    @GET("vip/productList")
    fun getVipPrice(): Call<VipProductResponse>

    // 10. 查询我的音视频订单
    @GET("media/order")
    fun getMyVideoOrder(
        @Query("orderStatus") orderStatus: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String?,
        @Query("_ts") ts: Long?
    ): Call<MediaOrderListResponse>

    // 11. 是否购买了video
    @GET("media/isPurchased")
    fun checkPurchased(
        @Query("id") id: String,
        @Query("_ts") ts: Long?
    ): Call<MediaPurchaseResponse>

    // 12. 创建会员支付预订单
    @POST("vip/pay")
    fun createVipPayOrder(@Body request: CreateVipOrderRequest): Call<VipPayResponse>

    // 13. 会员等级
    @GET("media/level")
    fun getVipLevel(@Query("_ts") ts: Long?): Call<MediaLevelResponse>

    // 14. 获取用户信息
    @GET("account")
    fun getAccountInfo(): Call<AccountResponse>

    // 15. 积分兑换vip
    @POST("exchange")
    fun exchangeVip(@Body request: ExchangeRequest): Call<AccountResponse>

    // 16. 会员礼包
    @POST("vip/give")
    fun getVipGift(): Call<NewUserGiveVipResponse>

    // 17. 配置中心
    @GET("appConfig")
    fun getSystemConfig(@Query("_ts") ts: Long?): Call<AppConfigResponse>

    // 18. 绑定销售码
    @POST("account/bindSaleCode")
    fun bindSaleCode(@Body request: BindSaleCodeRequest): Call<SaleCodeResponse>

    // 19. 获取销售码
    @GET("account/saleCodeInfo")
    fun saleCodeInfo(@Query("_ts") ts: Long = System.currentTimeMillis()): Call<SaleCodeResponse>

    // 20. 请求文件上传，获取上传签名
    @POST("file/signatureUpload")
    fun requestFileSignature(@Body request: FileUploadRequest): Call<FileSignatureUploadResponse>

    /**
     * As a named companion these helpers are called as MediaApi.bindSaleCode(...) or through
     * MediaApi.SaleCodeHelper; this bindSaleCode takes a plain code string, unlike the interface's
     * request-body method of the same name.
     */
    companion object SaleCodeHelper {
        fun bindSaleCode(saleCode: String, callback: HttpResult<SaleCodeInfo?>) {
            val account = AccountManager.account
            // The uid is read before the request, so the result is stored under the account
            // present at call time; without an account the key falls back to an empty string.
            val uid = account?.objectId ?: ""
            ApiClient.gsService.bindSaleCode(BindSaleCodeRequest(saleCode)).enqueue(object : Callback<SaleCodeResponse?> {
                override fun onFailure(call: Call<SaleCodeResponse?>, t: Throwable) {
                    // Transport failures reach the callback with a null message and the Throwable
                    // wrapped in an Exception.
                    callback.onFail(null, Exception(t))
                }

                override fun onResponse(
                    call: Call<SaleCodeResponse?>,
                    response: Response<SaleCodeResponse?>
                ) {
                    // Success requires both an HTTP 2xx status and the body's isSuccess flag.
                    if (response.isSuccessful && NullSafe.orFalse(response.body()?.isSuccess)) {
                        // The data is cached before onSuccess fires, even when it is null, so
                        // AppSettings already holds the server's answer when the callback runs.
                        AppSettings.setSaleCode(uid, response.body()?.data)
                        callback.onSuccess(response.body()?.data)
                    } else {
                        // Failure messages prefer the body's msg and fall back to the HTTP status
                        // message, with no exception passed.
                        callback.onFail(response.body()?.msg ?: response.message(), null)
                    }
                }
            })
        }

        // Same flow as bindSaleCode but for reading the current code; the callback may be null, in
        // which case the result is only cached.
        fun fetchSaleCodeInfo(callback: HttpResult<SaleCodeInfo?>?) {
            val account = AccountManager.account
            val uid = account?.objectId ?: ""
            ApiClient.gsService.saleCodeInfo().enqueue(object : Callback<SaleCodeResponse?> {
                override fun onFailure(call: Call<SaleCodeResponse?>, t: Throwable) {
                    callback?.onFail(null, Exception(t))
                }

                override fun onResponse(
                    call: Call<SaleCodeResponse?>,
                    response: Response<SaleCodeResponse?>
                ) {
                    if (response.isSuccessful && NullSafe.orFalse(response.body()?.isSuccess)) {
                        AppSettings.setSaleCode(uid, response.body()?.data)
                        callback?.onSuccess(response.body()?.data)
                    } else {
                        callback?.onFail(response.body()?.msg ?: response.message(), null)
                    }
                }
            })
        }
    }
}
