/*
 * Extends GSResource with a description and a lazily loaded episode list. queryEpisodes returns
 * the cached list when it has entries. Otherwise it calls queryAllEpisodes, which fetches every
 * page on a background thread, then caches the result and hands it back on the UI thread.
 * isSeriesMedia reads only that cache, so it returns false until episodes have been loaded.
 */
package com.zenberia.gsxb.model

import app.media.ApiClient
import cn.leancloud.annotation.JsonIgnore
import com.jallarix.common.model.Result
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class GSResourceDetail : GSResource() {
    var description: String = ""

    /**
     * Transient and JsonIgnore keep the cached episodes out of Java serialization and JSON output.
     */
    @Transient
    @JsonIgnore
    var mediaEpisodes: List<GSEpisode>? = null

    /**
     * An empty cache is treated like null, so a resource whose fetch returned no episodes
     * refetches on every call; descending order uses asReversed, a reversed view of the same list.
     */
    fun queryEpisodes(isAscOrder: Boolean, callback: Result<List<GSEpisode>>) {
        if (mediaEpisodes == null || mediaEpisodes!!.isEmpty()) {
            queryAllEpisodes(id, object : Result<List<GSEpisode>> {
                override fun onResult(result: List<GSEpisode>) {
                    // The cache is set on the UI thread before the callback runs.
                    mediaEpisodes = result
                    callback.onResult(if (isAscOrder) mediaEpisodes!! else mediaEpisodes!!.asReversed())
                }

                override fun onError(message: String?, e: Throwable?) {
                    callback.onError(message, e)
                }
            })
        } else {
            callback.onResult(if (isAscOrder) mediaEpisodes!! else mediaEpisodes!!.asReversed())
        }
    }

    fun isSeriesMedia(): Boolean {
        return (mediaEpisodes?.size ?: 0) > 1
    }

    val detail: String
        get() = description

    companion object {
        /**
         * Requests pages of 100, starting at page 1, until page reaches pageTotal from the last
         * page info; a null pageTotal counts as 0, ending after the first page. With pageTotal 3,
         * pages 1, 2 and 3 are fetched, then 3 < 3 stops the loop.
         */
        private fun queryAllEpisodes(mediaId: String, callback: Result<List<GSEpisode>>) {
            doAsync {
                val episodes = ArrayList<GSEpisode>(200)

                var success = true
                var pageParam: PageResponse? = null
                var page = 0
                while (success && (pageParam == null || page < pageParam.pageTotal ?: 0)) {
                    page++
                    val resp = try {
                        ApiClient.gsService.getEpisodeList(mediaId, page, 100,
                                null, System.currentTimeMillis()).execute()
                    } catch (e: Exception) {
                        success = false
                        break
                    }
                    if (resp.isSuccessful) {
                        val data = resp.body()?.data
                        if (data != null && data.page != null) {
                            pageParam = data.page
                            episodes.addAll(data.list ?: emptyList())
                        } else {
                            success = false
                        }
                    } else {
                        success = false
                    }
                }

                // Both outcomes are delivered on the UI thread.
                uiThread {
                    if (success) {
                        callback.onResult(episodes)
                    } else {
                        callback.onError(null, null)
                    }
                }
            }
        }
    }
}
