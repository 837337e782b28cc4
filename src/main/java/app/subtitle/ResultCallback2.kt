/*
 * Callback for paged loads: one page with a total count, or an error.
 */
package app.subtitle

interface ResultCallback2<T> {
    // 加载一页数据
    fun onLoaded(errorCode: Int, page: List<T>, total: Int)
    // 发生错误时调用
    fun onFailed(errorCode: Int, message: String?)
}
