/*
 * Shows the subtitle frames of one subtitle URI passed in the launching intent, and can also hand
 * that URI back to the caller. onCreate reads the extras and wires a fast scroller to the recycler
 * view. It then loads the subtitles on a background thread and passes the non-empty frames to
 * setFrames on the UI thread. The activity finishes early when the URI is blank or no frames
 * remain. In select mode a confirm menu item returns the URI as "SelectedUrl" with RESULT_OK.
 */
package com.jallarix.common.ui.activity.subtitle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.solratra.common.ui.activity.base.BaseActivity
import com.jallarix.common.R
import com.jallarix.common.model.SubTitleFrame
import databinding.SubTitleDetailBinding
import fastscroll.ScrollSectionIndicator
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.settings.StoragePaths
import app.media2.SubtitleFileUtils
import app.util.UriUtils

class SubTitleDetailActivity : BaseActivity() {

    companion object


    private var title: String? = null
    private var uri: String? = null
    private lateinit var binding: SubTitleDetailBinding

    private var objectId: String? = null
    /**
     * Owned by the activity and given to the recycler view; setFrames refills it rather than
     * replacing it.
     */
    private val frames = ArrayList<SubTitleFrame>()
    private var uriLanguage: String? = null
    /**
     * Controls whether onCreateOptionsMenu inflates the confirm item.
     */
    private var isSelect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubTitleDetailBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        uri = intent.getStringExtra("Uri")//字幕URI
        // Finishing here keeps the later uri!! calls from ever seeing null.
        if (uri.isNullOrBlank()) {
            finish()
            return
        }
        objectId = intent.getStringExtra("TingleeSrtxObjectId")
        uriLanguage = intent.getStringExtra("UriLanguage")
        isSelect = intent.getBooleanExtra("IsSelect", false)

        title = intent.getStringExtra("Title")//字幕标题
        // With no title extra, the file name taken from the URI is shown instead.
        if (title.isNullOrBlank()) {
            title = UriUtils.getFileName(Uri.parse(uri!!))
        }
        setToolbarTitle(title)
        addTitleBackButton()



        binding.let {
            it.recyclerView.addOnScrollListener(it.fastScroller.onScrollListener)
            it.fastScroller.setRecyclerView(it.recyclerView)
            // The scroller starts invisible; only applyAlpha changes its alpha, since setSection
            // and setProgress do nothing.
            it.fastScroller.alpha = 0f
            it.fastScroller.setSectionIndicator(object : ScrollSectionIndicator<SubTitleFrame> {
                override fun setSection(item: SubTitleFrame?) {

                }

                override fun applyAlpha(alpha: Float) {
                    it.fastScroller.setAlpha(alpha)
                }

                override fun setProgress(progress: Float) {

                }
            })
        }
        showLoading("\u5b57\u5e55\u52a0\u8f7d\u4e2d")
        doAsync {
            // Shadows the field and stays null when getSubtitles returns null or an empty list.
            var frames: ArrayList<SubTitleFrame>? = null
            val subTitles = SubtitleFileUtils.getSubtitles(
                uri!!,
                StoragePaths.externalDownloadDir,
                uriLanguage,
                objectId
            )
            if (!subTitles.isNullOrEmpty()) {
                frames = ArrayList(subTitles.size)
                subTitles.forEach {
                    // Frames for which isHaveSubTitle is false are dropped, so a file of only such
                    // frames leaves an empty list.
                    if (it.isHaveSubTitle()) {
                        frames.add(it)
                    }
                }
            }
            uiThread {
                hideLoading()
                // Covers both the null case and the case where every frame was filtered out.
                if (frames.isNullOrEmpty()) {
                    finish()
                    return@uiThread
                }
                setFrames(frames)
            }
        }


    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isSelect) {
            menuInflater.inflate(R.menu.menu_sub_title_detail, menu)
        }
        // Returns true in both modes, so the menu is shown even when no item was inflated.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_confirm) {
            val intent = Intent()
            // Hands back the URI the screen was opened with; super still runs after finish.
            intent.putExtra("SelectedUrl", uri)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setFrames(frames: List<SubTitleFrame>) {
        // Clearing and refilling keeps the same list instance that is passed to setDatas.
        this.frames.clear()
        this.frames.addAll(frames)
        binding.recyclerView.setDatas(this.frames)
    }

}
