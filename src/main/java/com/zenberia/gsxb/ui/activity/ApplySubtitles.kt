/*
 * A callable that passes the captured subtitle list to the captured activity's presenter; the
 * PlayerActivity argument it receives is not read.
 */
package com.zenberia.gsxb.ui.activity

import com.jallarix.common.model.SubTitleFrame

class ApplySubtitles(
    // 持有活动实例
    private val activity: PlayerActivity,
    // 捕获的外部参数，这里是字幕数据列表
    private val subtitles: List<SubTitleFrame>
) : (PlayerActivity) -> Unit {
    // 实现接口的唯一方法
    override fun invoke(p: PlayerActivity) {
        // 使用捕获的subtitles字幕数据设置字幕
        activity.presenter.setSubtitles(subtitles)
    }
}
