/*
 * Shows the text of one file. start stores the path under the key FilePath and navigates here, and
 * onCreate reads it back through getStringExtraOrQuery. If the path is non-blank and the file
 * exists, the toolbar shows the file name and the text is loaded in the background before it is
 * put on the content view. Otherwise the screen keeps its default title and empty content.
 */
package com.jallarix.common.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solratra.common.ui.activity.base.BaseActivity
import databinding.ActivityTextFileViewBinding
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.util.AppNavigator
import app.util.FileUtils2
import java.io.File

class TextFileViewActivity : BaseActivity() {
    private lateinit var binding: ActivityTextFileViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextFileViewBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.getRoot())
        setToolbarTitle("开发者模式")
        addTitleBackButton()

        val filePath = getStringExtraOrQuery("FilePath", null)
        if (!filePath.isNullOrBlank() && File(filePath).exists()) {
            setToolbarTitle(File(filePath).name)
            // Read the file off the main thread, then show its text
            doAsync {
                val text = FileUtils2.readFileText(filePath)
                uiThread {
                    // The text is set inside uiThread because views may only be touched from the
                    // main thread.
                    binding.contentText.setText(text)
                }
            }
        }
    }

    companion object {
        fun start(activity: Activity, filePath: String) {
            val intent = Intent()
            intent.setClass(activity, TextFileViewActivity::class.java)
            intent.putExtra("FilePath", filePath)
            AppNavigator.startActivity(activity, intent)
        }
    }
}
