/*
 * Answers whether the signed-in account has bought a resource. It looks first in an in-memory map
 * keyed "token-resourceId", then asks gsService.checkPurchased; markPurchased records a purchase
 * without a network call. Without a non-blank token, checkPurchased reports false and
 * markPurchased stores nothing. A failed request reports false and is not cached, while any
 * response that arrives is cached.
 */
package app.media

import app.util.NullSafe
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.model.MediaPurchaseResponse
import com.jallarix.common.model.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

/**
 * Caches purchase-status results keyed by (accountToken, resourceId).
 */
object MediaPurchaseRepository {
    /**
     * The map has no size limit. Entries stored under an earlier token are never removed; they are
     * only no longer looked up once the token changes.
     */
    private val purchaseCache = HashMap<String, Boolean>()

    /** Marks a resource as purchased for the current account. */
    fun markPurchased(resourceId: String) {
        val token = AccountManager.account?.token ?: return
        if (!token.isBlank()) {
            purchaseCache["$token-$resourceId"] = true
        }
    }

    /** Checks whether the current user has purchased the given resource. */
    fun checkPurchased(resourceId: String, callback: Result<Boolean>) {
        val token = AccountManager.account?.token
        if (token.isNullOrBlank()) {
            callback.onResult(false)
            return
        }
        val cacheKey = "$token-$resourceId"
        val cached = purchaseCache[cacheKey]
        if (cached != null) {
            callback.onResult(cached)
            return
        }
        ApiClient.gsService
            .checkPurchased(resourceId, System.currentTimeMillis())
            .enqueue(object : Callback<MediaPurchaseResponse> {
                override fun onFailure(call: Call<MediaPurchaseResponse>, t: Throwable) {
                    callback.onResult(false)
                }

                override fun onResponse(
                    call: Call<MediaPurchaseResponse>,
                    response: Response<MediaPurchaseResponse>
                ) {
                    // A response with a null body or null data is cached as false. Later checks
                    // then return false without a request until markPurchased sets that key to
                    // true.
                    purchaseCache[cacheKey] = NullSafe.orFalse(response.body()?.data)
                    callback.onResult(NullSafe.orFalse(response.body()?.data))
                }
            })
    }
}
