/*
 * A callable that clears the subtitles by giving the captured activity's presenter an empty list.
 */
package com.zenberia.gsxb.ui.activity

class ClearSubtitles(
    // 持有活动实例，用于访问其方法或属性
    private val activity: PlayerActivity
) : (PlayerActivity) -> Unit {
    override fun invoke(p: PlayerActivity) {
        activity.presenter.setSubtitles(ArrayList(0))
    }
}
