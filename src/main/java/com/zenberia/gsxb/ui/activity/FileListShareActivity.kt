/*
 * Shows the plain files of one folder, newest first, and lets the user view or share each one.
 * start puts the folder path into the intent, and onFirstStart reads it back and fills listDatas,
 * which the base list then displays. Every row uses one layout and is bound by FileViewHolder,
 * whose click opens a choice dialog to view the file as text or share it.
 */
package com.zenberia.gsxb.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.AppNavigator
import app.util.DateUtils
import app.util.FileUtils2
import com.zenberia.gsxb.tv.R
import com.jallarix.common.ui.activity.TextFileViewActivity
import com.jallarix.common.ui.activity.base.BaseListActivity
import com.jallarix.common.ui.view.VerticalChoiceButtonView
import org.apache.commons.io.FileUtils
import java.io.File

class FileListShareActivity : BaseListActivity() {

    companion object {
        /**
         * The "FolderPath" key must match the one read back in onFirstStart.
         */
        fun start(activity: Activity, folderPath: String) {
            val intent = Intent()
            intent.setClass(activity, FileListShareActivity::class.java)
            intent.putExtra("FolderPath", folderPath)
            AppNavigator.startActivity(activity, intent)
        }
    }

    val itemLayoutRes: Int = R.layout.itemview_file_list_share

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("点击文件分享")
        addTitleBackButton()
    }

    override fun initViews() {

    }

    override fun onFirstStart() {
        super.onFirstStart()
        // A missing or blank path closes the screen before any listing happens.
        val folderPath = getStringExtraOrQuery("FolderPath", null)
        if (folderPath == null || folderPath.isBlank()) {
            finish()
            return
        }

        val files = ArrayList<File>()
        // listFiles gives null when the path is not a readable directory, so the list simply stays
        // empty; subfolders are skipped by the isFile check.
        File(folderPath).listFiles()?.let {
            it.forEach { file ->
                if (file.isFile) {
                    files.add(file)
                }
            }
        }
        // Newest files first
        if (files.size > 1) {
            // The arguments are swapped to sort in descending order: a file modified at 2000 ms
            // comes before one modified at 1000 ms.
            files.sortWith(Comparator { o1, o2 -> compareValues(o2.lastModified(), o1.lastModified()) })
        }
        val dataList = ArrayList<Any>()
        dataList.addAll(files)
        listDatas = dataList
    }

    override fun getEmptyText(): String {
        return "没有可分享的文件"
    }

    /**
     * The search key is ignored, so every file stays in the list.
     */
    override fun filterDatas(allDatas: MutableList<Any>, searchKey: String): MutableList<Any> {
        return allDatas
    }

    /**
     * There is only one row kind, so the layout id doubles as the view type.
     */
    override fun getItemType(position: Int): Int {
        return itemLayoutRes
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseListActivity.BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
        return FileViewHolder(itemView)
    }

   inner class FileViewHolder(val rootView: View) : BaseListActivity.BaseViewHolder(rootView) {
        val fileNameView: TextView = rootView.findViewById(R.id.tvFileName)
        val fileTimeView: TextView = rootView.findViewById(R.id.tvFileTime)
        val fileSizeView: TextView = rootView.findViewById(R.id.tvFileSize)

        override fun bind(item: Any, position: Int) {
            if (item is File) {
                fileNameView.text = item.name
                fileTimeView.text = DateUtils.formatDateTime(item.lastModified())
                fileSizeView.text = FileUtils.byteCountToDisplaySize(item.length())
                // The listener is set again on every bind, so a recycled row acts on the file it
                // now shows.
                rootView.setOnClickListener {
                    // This is checked again at click time because the file may have changed since
                    // it was listed.
                    if (item.isFile) {
                        VerticalChoiceButtonView(this@FileListShareActivity)
                            .setTitle("操作")
                            .addButton("打开浏览", R.color.app_yellow) {
                                TextFileViewActivity.start(this@FileListShareActivity, item.absolutePath)
                            }.addButton("分享", R.color.app_yellow) {
                                FileUtils2.shareTextFile(activity, item, null)
                                }.addButton("取消", R.color.app_blue) {}
                            .buildDialog()
                    }
                }
            }
        }
    }

}
