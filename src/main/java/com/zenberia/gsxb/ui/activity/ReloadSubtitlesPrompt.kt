/*
 * Asks the user whether to reload subtitles after a load failure. 重试 calls loadSubtitlesOf on the
 * captured activity, and 取消 sets the captured subtitle list on that activity's presenter instead.
 * Both buttons then dismiss the dialog. The dialog is built on the captured activity, not on the
 * argument passed to invoke.
 */
package com.zenberia.gsxb.ui.activity

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jallarix.common.model.SubTitleFrame
import dialog.showAndResize

class ReloadSubtitlesPrompt(
    private val activity: PlayerActivity,
    private val subtitles: List<SubTitleFrame>
) : (PlayerActivity) -> Unit {

    override fun invoke(p: PlayerActivity) {
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle("提示")
            .setMessage("字幕加载失败，是否重新加载？")
            .setPositiveButton("重试") { dialog, _ -> onRetryClick(activity, dialog) }
            .setNegativeButton("取消") { dialog, _ -> onCancelClick(activity, subtitles, dialog) }

        builder.showAndResize()
    }

    companion object {

        private fun onRetryClick(activity: PlayerActivity, dialog: DialogInterface) {
            activity.loadSubtitlesOf()
            dialog.dismiss()
        }

        private fun onCancelClick(
            activity: PlayerActivity,
            subFrames: List<SubTitleFrame>,
            dialog: DialogInterface,
        ) {
            activity.presenter.setSubtitles(subFrames)
            dialog.dismiss()
        }
    }
}
