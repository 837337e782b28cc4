/*
 * Shows the user's saved new words as a list, with a header that gives the word count, and keeps
 * that list in step with events from the word store and the cloud sync. Words are loaded off the
 * main thread into the base list, while EventBus events add or remove single rows, or reload
 * everything once a sync ends. The toolbar menu adds words through an input dialog or starts a
 * cloud sync, which needs a login token. Swiping a row reveals a delete action, tapping shows its
 * translation, and repeated taps on the count header share all words.
 */
package com.zenberia.gsxb.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.EventNewWordAdded
import com.jallarix.common.model.EventNewWordCloudSyncFailed
import com.jallarix.common.model.EventNewWordCloudSyncSuccess
import com.jallarix.common.model.EventNewWordDeleted
import com.jallarix.common.model.NewWord
import com.jallarix.common.ui.activity.base.BaseListActivity
import com.jallarix.common.ui.activity.webview.WebviewActivity
import app.flags.FeatureFlags
import app.media.NewWordSync
import app.media2.MultiClickDetector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import com.yanzhenjie.recyclerview.SwipeMenuItem
import toast.ToastUtil
import app.translate.NewWordManager
import app.translate.shareWords
import app.translate2.InputDialog
import app.translate2.WordTranslationDialog
import app.util.AppNavigator
import app.util.ContextHolder
import app.util.DateUtils
import app.util.StringUtils
import app.util.dpToPx

class GsNewWordActivity : BaseListActivity() {

    private var headerView: View? = null
    private var wordCountView: TextView? = null
    private var syncMenuItem: MenuItem? = null
    private val itemLayoutRes = R.layout.itemview_newword

    /**
     * When the detector's threshold is reached, the words are collected into a LinkedHashSet,
     * which drops duplicates but keeps list order: rows apple, book, apple share as {apple, book}.
     * The share title ends with the current time as yyyy-MM-dd-HH-mm-ss.
     */
    private val syncTask: MultiClickDetector by lazy {
        object : MultiClickDetector(2) {
            override fun onThresholdReached() {
                if (!listDatas.isNullOrEmpty()) {
                    val words = listDatas!!
                        .filterIsInstance<NewWord>()
                        .mapTo(LinkedHashSet()) { it.word }
                    if (words.isNotEmpty()) {
                        shareWords(words, "生词-" + DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss", ""))
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNewWordAdded) {
        // Inserting at index 0 puts the newest word at the top.
        addData(event.data, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNewWordDeleted) {
        // Matching is by the word text, not object identity, and only the first match is removed;
        // an unknown word changes nothing.
        val target = listDatas?.firstOrNull { it is NewWord && it.word == event.data.word }
        target?.let { removeData(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNewWordCloudSyncSuccess) {
        // Success and failure both reload and reset the icon, so the loading animation stops
        // whichever way the sync ends.
        loadWords()
        updateSyncIcon()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNewWordCloudSyncFailed) {
        loadWords()
        updateSyncIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The header is inflated without attaching and then added at index 0, so it sits above the
        // list; updateEmptyView hides it until words load.
        headerView = layoutInflater.inflate(R.layout.header_newword_list, binding.listContainer, false)
        wordCountView = headerView?.findViewById(R.id.tvNewWordNum)
        // Taps only count toward sharing while the list has data.
        wordCountView?.setOnClickListener {
            if (!listDatas.isNullOrEmpty()) {
                syncTask.recordClick()
            }
        }
        binding.listContainer.addView(headerView, 0)
        updateEmptyView()
        setToolbarTitle("生词")
        addTitleBackButton()
        loadWords()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_gs_new_words, menu)
        // The item is kept so updateSyncIcon can swap its icon later; before this runs, that
        // method does nothing.
        syncMenuItem = menu?.findItem(R.id.action_sync)
        updateSyncIcon()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> InputDialog(
                this,
                "添加生词",
                "",
                "请输入要添加的生词",
                65536,
                object : InputDialog.InputCallback {
                    override fun onConfirm(text: String) {
                        // Trimming and lowercasing make "Apple " and "apple" the same entry.
                        val word = text.trim().lowercase()
                        if (word.isNullOrBlank()) {
                            return
                        }
                        if (StringUtils.isLetters(word)) {
                            val newWord = NewWord("en", word)
                            // The duplicate check relies on NewWord equality; the list itself is
                            // not changed here.
                            if (!mListDatas.contains(newWord)) {
                                NewWordManager.addNewWord(newWord, true)
                            }
                        } else {
                            ToastUtil.makeText(this@GsNewWordActivity, "添加失败，请输入正确的英文单词").show()
                        }
                    }
                },
            ).show()
            R.id.action_sync -> {
                val account = AccountManager.account
                // A missing account or a blank token opens login and consumes the click without
                // syncing.
                if (account?.token.isNullOrBlank()) {
                    navigateTo(LoginActivity::class.java)
                    return true
                }
                NewWordSync.startSync()
                // Called right after startSync so the loading icon shows while isSyncing is true.
                updateSyncIcon()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initViews() {
        // The delete action is only offered to rows whose view type is the word layout.
        binding.recyclerView.setSwipeMenuCreator { _, rightMenu, position ->
            if (getAdapter().getItemViewType(position) != itemLayoutRes) return@setSwipeMenuCreator
            rightMenu.addMenuItem(
                SwipeMenuItem(activity)
                    .setBackgroundColor(0xFFDA544B.toInt())
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(dpToPx(65f))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT),
            )
        }
        binding.recyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // Non-word rows are ignored; removal runs on a background thread and this handler
            // never removes the row from the list itself.
            val newWord = mListDatas[adapterPosition] as? NewWord ?: return@setOnItemMenuClickListener
            doAsync {
                NewWordManager.removeWord(newWord.word, false)
            }
        }
    }

    override fun getEmptyText(): String = emptyInfoHint

    override fun filterDatas(allDatas: MutableList<Any>, searchKey: String): MutableList<Any> = allDatas

    /**
     * The layout resource id doubles as the view type, which createViewHolder inflates directly.
     */
    override fun getItemType(position: Int): Int = itemLayoutRes

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseListActivity.BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return WordViewHolder(view)
    }

    override fun updateEmptyView() {
        super.updateEmptyView()
        wordCountView?.text = buildCountText()
        // The header only shows with at least one word; with 3 words the count reads "3个生词".
        headerView?.visibility = if (getDataCount() > 0) View.VISIBLE else View.GONE
    }

    fun buildCountText(): String {
        return "${getDataCount()}个生词"
    }

    fun loadWords() {
        showLoading("")
        doAsync {
            val words = queryWords()
            uiThread {
                hideLoading()
                // Assigning a fresh ArrayList replaces the whole list on the main thread once the
                // background query returns.
                listDatas = ArrayList<Any>(words)
            }
        }
    }

    fun queryWords(): List<NewWord> = NewWordManager.getWords(false)

    fun updateSyncIcon() {
        syncMenuItem?.setIcon(
            if (NewWordSync.isSyncing) {
                R.drawable.anim_loading
            } else {
                R.mipmap.ic_cloud_sync
            },
        )
    }

    inner class WordViewHolder(private val mItemView: View) : BaseListActivity.BaseViewHolder(mItemView) {
        override fun bind(item: Any, position: Int) {
            val newWord = item as? NewWord ?: return
            // The translation is refreshed before it is read for the row.
            newWord.updateTranslation()
            mItemView.findViewById<TextView>(R.id.tvWord)?.text = newWord.word
            mItemView.findViewById<TextView>(R.id.tvTime)?.text = DateUtils.formatDate(newWord.time)
            mItemView.findViewById<TextView>(R.id.tvTrans)?.text = newWord.translation
            mItemView.setOnClickListener {
                WordTranslationDialog.showTranslation(newWord.word) {
                    // The webview fallback from the dialog is skipped whenever the override flag
                    // is on.
                    if (!FeatureFlags.overrideEnabled) {
                        WebviewActivity.start(this@GsNewWordActivity.activity, newWord.word)
                    }
                }
            }
            mItemView.setOnLongClickListener { view ->
                ToastUtil.makeText(view.context, "左划可查看功能菜单", Toast.LENGTH_LONG).show()
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }

    companion object {
        /**
         * Read once when the companion is first used, so ContextHolder must already have a context
         * by then.
         */
        private var emptyInfoHint: String = ContextHolder.getContext().getString(R.string.newword_empty_info_longpress)

        fun start(context: Context) {
            AppNavigator.startActivity(context, Intent(context, GsNewWordActivity::class.java))
        }
    }
}
