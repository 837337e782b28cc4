/*
 * Shows a subtitle file's frames in a two-page pager. Page 0 lists every frame, or only those
 * matching the search keyword; page 1 lists only frames that have a note or are collected and that
 * also match. onCreate reads the intent extras, installs a toolbar search view and calls
 * loadSubtitles, which fetches frames off the main thread into the shared frames list; refresh
 * then rebuilds both pages from that list. EventBus subscribers keep the list current: updated
 * frames are merged in place, a modified or renamed file triggers a reload, and go-to-line events
 * scroll page 0. Tapping a row either hands the frame back to the caller and closes, or opens note
 * editing.
 */
package com.jallarix.common.ui.activity.subtitle

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.PagerAdapter
import com.solratra.common.ui.activity.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.jallarix.common.R
import com.jallarix.common.model.EventGoToPlayLine
import com.jallarix.common.model.EventSubTitleFrameUpdated
import com.jallarix.common.model.EventSubTitleItemClicked
import com.jallarix.common.model.EventSubtitleFileModified
import com.jallarix.common.model.EventSubtitleFileRenamed
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.ui.activity.note.EditNoteActivity
import com.jallarix.common.ui.view.SubTitleNoteList
import app.ui.binding.SubTitleNoteListBinding
import app.translate.scrollToPosition
import app.translate2.WordListDialog
import app.listener.FrameCallback
import app.media2.SubtitleFileUtils
import app.settings.StoragePaths
import app.util.AppNavigator
import app.util.EventBusHelper
import app.util.UriUtils
import app.util.NullSafe
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SubTitleNoteListActivity : BaseActivity() {

    companion object {

        /**
         * Optional strings are put as extras only when non-null, so onCreate's getStringExtra
         * returns null for any that were omitted; tabIndex, onlySelect and showPosition are always
         * written.
         */
        fun start(
            context: Context,
            uri: String,
            uriLanguage: String?,
            title: String?,
            iconUrl: String?,
            tabIndex: Int,
            onlySelect: Boolean,
            showPosition: Int,
            tingleeSrtxObjectId: String?,
            mediaUri: String?
        ) {
            val intent = Intent(context, SubTitleNoteListActivity::class.java)
            intent.putExtra("Uri", uri)
            if (title != null) {
                intent.putExtra("Title", title)
            }
            if (iconUrl != null) {
                intent.putExtra("IconUrl", iconUrl)
            }
            if (tingleeSrtxObjectId != null) {
                intent.putExtra("TingleeSrtxObjectId", tingleeSrtxObjectId)
            }
            if (uriLanguage != null) {
                intent.putExtra("UriLanguage", uriLanguage)
            }
            if (mediaUri != null) {
                intent.putExtra("MediaUri", mediaUri)
            }
            intent.putExtra("TabIndex", tabIndex)
            intent.putExtra("OnlySelect", onlySelect)
            intent.putExtra("ShowPosition", showPosition)

            AppNavigator.startActivity(context, intent)
        }
    }

    private var title: String? = null
    private var uri: String? = null
    private var iconUrl: String? = null
    private var tingleeSrtxObjectId: String? = null
    private var uriLanguage: String? = null
    private var onlySelect: Boolean = false
    private var showPosition: Int = 0
    private var mediaUri: String? = null
    private lateinit var binding: SubTitleNoteListBinding

    /**
     * Current search text; null or blank means no filtering on either page.
     */
    private var keyWord: String? = null
    /**
     * Set after the first unfiltered display scrolls to showPosition, so later refreshes and
     * reloads do not jump back to that row.
     */
    private var initialPositionScrolled = false

    /**
     * Full frame list that both pages are derived from; loadSubtitles replaces its contents, and
     * frame-update events mutate its elements in place.
     */
    private val frames = ArrayList<SubTitleFrame>()
    private val frameCallback = object : FrameCallback {
        override fun onFrame(frame: SubTitleFrame) {
            // In select mode the frame is posted together with the current uri and the screen
            // closes; otherwise only frames with a positive id open the note editor, and taps on
            // other frames do nothing.
            if (onlySelect) {
                EventBusHelper.post2(EventSubTitleItemClicked(uri.orEmpty(), frame))
                finish()
            } else {
                if (frame.id > 0) {
                    EditNoteActivity.start(this@SubTitleNoteListActivity, frame.id)
                }
            }
        }
    }

    /**
     * Index 0 is the all-frames page and index 1 is the notes page; the adapter, the filters and
     * the event handlers all rely on these fixed positions.
     */
    private val views: ArrayList<SubTitleNoteList> by lazy {
        val list = ArrayList<SubTitleNoteList>(2)
        list.add(SubTitleNoteList(activity).setItemClickListener(frameCallback))
        list.add(SubTitleNoteList(activity).setItemClickListener(frameCallback))
        list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGoToPlayLine) {
        // Only the first frame's srtxObjectId is compared, so every loaded frame is taken to share
        // one object id. With no media uri the pager switches to page 0 and scrolls to the event
        // position converted to a row of the shown list; otherwise the screen closes.
        if (frames.isNotEmpty()) {
            if (frames[0].srtxObjectId == event.data.srtxObjectId) {
                if (mediaUri.isNullOrBlank()) {
                    binding.pager.currentItem = 0
                    scrollToPosition(views[0], shownIndexOf(event.data.position))
                } else {
                    finish()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventSubTitleFrameUpdated) {
        var hasChanged = false

        val targetFrameId = event.frame.id
        // Only the first frame with a matching id is updated, because the loop breaks after it.
        for (frame in frames) {
            if (frame.id == targetFrameId) {
                frame.update(event.frame)
                hasChanged = true
                break
            }
        }

        // Only the notes page is rebuilt, since a change to a frame's note or collected state can
        // change which frames page 1 contains.
        if (hasChanged) {
            this@SubTitleNoteListActivity.filterNotes()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventSubtitleFileModified) {
        // The object id derived from this screen's id and uri must equal the event's uris value
        // for a reload to happen.
        if (SubtitleFileUtils.pickObjectId(tingleeSrtxObjectId, uri ?: "") == event.uris) {
            loadSubtitles()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventSubtitleFileRenamed) {
        // The uri is replaced before reloading so the fetch reads from the new location.
        if (event.oldUri == uri) {
            uri = event.newUri
            loadSubtitles()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SubTitleNoteListBinding.inflate(layoutInflater)

        setContentViewWithToolbar(binding.root)

        uri = intent.getStringExtra("Uri")
        // A missing or blank uri closes the screen before anything else runs; the later uri!!
        // calls depend on this check.
        if (uri.isNullOrBlank()) {
            finish()
            return
        }

        tingleeSrtxObjectId = intent.getStringExtra("TingleeSrtxObjectId")
        uriLanguage = intent.getStringExtra("UriLanguage")
        iconUrl = intent.getStringExtra("IconUrl")
        mediaUri = intent.getStringExtra("MediaUri")
        onlySelect = intent.getBooleanExtra("OnlySelect", false)
        showPosition = intent.getIntExtra("ShowPosition", 0)

        title = intent.getStringExtra("Title")
        // With no usable title extra, the file name taken from the uri is used as the title.
        if (title.isNullOrBlank()) {
            title = UriUtils.getFileName(Uri.parse(uri!!))
        }
        setToolbarTitle(title)
        setActivityTitle()

        getToolbar()?.let { toolbar ->
            val searchView = SearchView(this)
            searchView.queryHint = "搜索"
            // The search field is expanded for good, and its text box has focus cleared so it does
            // not take focus when the screen opens.
            searchView.onActionViewExpanded()

            val editText = searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
            if (editText != null) {
                editText.isFocusable = false
                editText.isFocusableInTouchMode = true
                editText.clearFocus()
                editText.setTextColor(editText.resources.getColorStateList(R.color.searchview_text_color))
                editText.setHintTextColor(editText.resources.getColorStateList(R.color.searchview_text_hintcolor))
            }

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Every text change stores the keyword and rebuilds both pages; submit returns
                // false, leaving it to the default handling.
                override fun onQueryTextChange(newText: String?): Boolean {
                    keyWord = newText
                    refresh()
                    return true
                }
            })

            toolbar.addView(searchView)
        }

        // The limit of 3 exceeds the page count of 2, so neither page view is destroyed while
        // switching pages.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = SubTitlePagerAdapter()
        // The pager and tabs are linked both ways: a swipe selects the tab, and selecting a tab
        // sets the page, with a null tab mapping to page 0.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.pager.currentItem = NullSafe.orZero(tab?.position)
            }
        })

        // The requested tab is applied before the data arrives; both pages are filled later by
        // refresh.
        val tabIndex = intent.getIntExtra("TabIndex", 0)
        binding.pager.currentItem = tabIndex

        val wordListButton = binding.wordListButton
        wordListButton.setOnClickListener(View.OnClickListener {
            // The dialog opens only after frames have loaded, and it always receives the full
            // list, whatever the keyword.
            if (frames.isNotEmpty()) {
                val wordListDialog = WordListDialog(activity, frames, "全部", title)
                wordListDialog.show()
            }
        })

        loadSubtitles()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_subtitle_note_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @Suppress("USELESS_CAST")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId as Int) {
            R.id.action_subtitle_edit -> {
                // Passes the first visible row of page 0 as the starting position.
                SubtitleEditListActivity.start(
                    activity,
                    SubtitleFileUtils.pickObjectId(tingleeSrtxObjectId, uri ?: ""),
                    uriLanguage,
                    title,
                    iconUrl,
                    views[0].getFirstVisiblePosition(),
                    tingleeSrtxObjectId,
                    mediaUri
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadSubtitles() {
        showLoading("字幕加载中")

        // The fetch runs off the main thread. A result counts only if it is non-empty and its
        // first frame has a positive id, and is then copied into a new list; otherwise it becomes
        // null.
        doAsync {
            val subTitleFrames: ArrayList<SubTitleFrame>? =
                SubtitleFileUtils.fetchSubtitles(
                    uri!!,
                    StoragePaths.externalDownloadDir,
                    uriLanguage,
                    title,
                    iconUrl,
                    tingleeSrtxObjectId
                )
                    ?.let { pickedFrames ->
                        if (pickedFrames.isNotEmpty() && pickedFrames[0].id > 0) {
                            val temp = ArrayList<SubTitleFrame>(pickedFrames.size)
                            for (frame in pickedFrames) {
                                temp.add(frame)
                            }
                            temp
                        } else {
                            null
                        }
                    }

            uiThread {
                hideLoading()
                // A null or empty result closes the screen; otherwise the shared list is refilled
                // in place and both pages are rebuilt.
                if (subTitleFrames.isNullOrEmpty()) {
                    finish()
                } else {
                    frames.clear()
                    frames.addAll(subTitleFrames)
                    refresh()
                }
            }
        }
    }

    /** The activity's own title (recents, accessibility) follows the subtitle title. */
    private fun setActivityTitle() {
        setTitle(title)
    }

    private fun updateViews() {
        // Without a keyword, page 0 shows the shared list itself and scrolls to showPosition once.
        // With a keyword it gets a new list of the matching frames.
        if (keyWord.isNullOrBlank()) {
            views[0].setDatas(frames)
            if (!initialPositionScrolled) {
                scrollToPosition(views[0], showPosition)
                initialPositionScrolled = true
            }
        } else {
            val filter = ArrayList<SubTitleFrame>()
            for (frame in frames) {

                if (frame.containsKey(keyWord!!)) {
                    filter.add(frame)
                }
            }
            views[0].setDatas(filter)
        }

        views[0].setKeyWord(keyWord)
    }

    /**
     * Page 0 is rebuilt first, then the notes page, both from the same frames and keyword.
     */
    private fun refresh() {
        updateViews()
        filterNotes()
    }

    /** Maps a full-list index to the matching row of the list currently shown on page 0. */
    private fun shownIndexOf(position: Int): Int {
        // Example: with 10 frames matching at indices 1, 4 and 7, position 5 counts matches in
        // 0..4, so before is 2 and total is 3, giving row 2, which is frame 7. Position 9 gives 3,
        // capped at 2. With no matches, total - 1 is -1, and the result is raised to 0.
        val key = keyWord
        if (key.isNullOrBlank()) {
            return position
        }
        val before = frames.subList(0, position.coerceIn(0, frames.size)).count { it.containsKey(key) }
        val total = frames.count { it.containsKey(key) }
        return before.coerceAtMost(total - 1).coerceAtLeast(0)
    }

    private fun filterNotes() {
        // The notes page keeps frames with a note or collected mark, then narrows them by keyword
        // only when one is set.
        val hasKeyWord = !keyWord.isNullOrBlank()
        val filter = ArrayList<SubTitleFrame>()

        for (frame in frames) {
            if (frame.isHaveNoteOrCollected()) {
                if (!hasKeyWord || frame.containsKey(keyWord!!)) {
                    filter.add(frame)
                }
            }
        }

        views[1].setDatas(filter)
        views[1].setKeyWord(keyWord)
    }

    /**
     * Both page views are created once and reused; instantiateItem returns the view itself as the
     * page key, so isViewFromObject only has to compare the view with that key.
     */
    inner class SubTitlePagerAdapter : PagerAdapter() {

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(views[position])
        }
    }
}
