/*
 * Loads the signed-in user's favorites for Paging, one numbered page per request, starting at page
 * 1. Each page is fetched on the IO dispatcher. A non-empty page offers the next number as its
 * next key, and an empty page ends the list. HTTP failures and thrown exceptions both become
 * LoadResult.Error, which the grid turns into retry views.
 */
package app.ui.tvmenu

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.media.ApiClient
import app.util.AppLogger

import com.zenberia.gsxb.model.MediaFavoriteDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoritePagingSource() : PagingSource<Int, MediaFavoriteDto>() {

    private val firstPage = 1

    /**
     * Returning null makes every refresh restart from page 1 instead of near the last visible
     * item.
     */
    override fun getRefreshKey(state: PagingState<Int, MediaFavoriteDto>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaFavoriteDto> {
        return try {
            // The key is null only on the first load. loadSize is 15 here because newPager sets
            // both sizes to 15.
            val page = params.key ?: firstPage
            val pageSize = params.loadSize
            AppLogger.error("FavoriteScreen  load  page=$page  pageSize=$pageSize")
            // The request runs synchronously, so it is moved off the calling thread.
            val response = withContext(Dispatchers.IO){
                ApiClient.gsService.getFavoriteList(
                    page,
                    pageSize,
                    null,
                    System.currentTimeMillis()
                ).execute()
            }
            if(response.isSuccessful){
                // A missing body or missing data list counts as an empty page, which ends
                // pagination.
                val data = response.body()?.data ?: emptyList()
                // For example, page 3 gives prevKey 2, while page 1 gives null so nothing is
                // loaded before it.
                val preKey = if (page <= firstPage) null else page -1
                // A non-empty page always asks for one more page, even if it was short. For
                // example, page 2 with 4 items still yields nextKey 3.
                val nextKey = if (data.isNotEmpty()) page + 1 else null
                AppLogger.error("FavoriteScreen  load  success  size=${data.size}  preKey=$preKey  nextKey=$nextKey")
                LoadResult.Page(
                    data = data,
                    prevKey = preKey,
                    nextKey = nextKey
                )
            }else{
                AppLogger.error("FavoriteScreen  load  failed  ${response.message()}")
                LoadResult.Error(Throwable(response.message()))
            }
        } catch (e: Exception) {
            AppLogger.error("FavoriteScreen  load  failed  ${e.message}")
            LoadResult.Error(e)
        }
    }
}
