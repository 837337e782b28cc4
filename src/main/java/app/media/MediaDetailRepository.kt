package app.media

import android.util.LruCache
import app.util.NullSafe
import app.media4.UiHelper
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.MediaDetailResponse
import com.jallarix.common.model.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Caches media detail responses to avoid redundant network calls.
 *
 * The cache is only consulted while [UiHelper.isSupported] is true.
 */
object MediaDetailRepository {
    /**
     * Holds up to 200 details keyed by id; the least recently used entry is evicted first.
     */
    private val detailCache = LruCache<String, GSResourceDetail>(200)

    /** Returns a cached [GSResourceDetail] if available and [UiHelper.isSupported] is true, else null. */
    fun getCachedDetail(id: String): GSResourceDetail? {
        // When unsupported, reads skip the cache, but loadDetail still writes successful results
        // into it.
        return if (UiHelper.isSupported()) detailCache.get(id) else null
    }

    /** Fetches media detail, returning a cached result if available. */
    fun loadDetail(id: String, callback: Result<GSResourceDetail>) {
        val cached = getCachedDetail(id)
        if (cached != null) {
            callback.onResult(cached)
            return
        }
        ApiClient.gsService
            .getVideoDetail(id, System.currentTimeMillis())
            .enqueue(object : Callback<MediaDetailResponse> {
                override fun onFailure(call: Call<MediaDetailResponse>, t: Throwable) {
                    // Transport failures report a null message together with the throwable.
                    callback.onError(null, t)
                }

                override fun onResponse(
                    call: Call<MediaDetailResponse>,
                    response: Response<MediaDetailResponse>
                ) {
                    val body = response.body()
                    // Only a successful body with non-null data is cached. Anything else reports
                    // the body's msg with a null throwable and caches nothing.
                    if (NullSafe.orFalse(body?.isSuccess) && body?.data != null) {
                        detailCache.put(id, body.data!!)
                        callback.onResult(body.data!!)
                    } else {
                        callback.onError(body?.msg, null)
                    }
                }
            })
    }
}
