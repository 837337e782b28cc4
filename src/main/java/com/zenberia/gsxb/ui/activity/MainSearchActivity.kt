/*
 * A search screen that keeps the trimmed text of the search field in query and, on the keyboard
 * search action or the search button, saves it with AppSettings, shows the results list and
 * reloads the history. History entries are read from AppSettings and rebuilt as tappable views
 * inside allHistory; tapping one writes its text into the field, which refreshes query through the
 * text watcher before showSearch passes it on. A config change event re-runs the current search.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.solratra.common.ui.activity.base.BaseActivity
import com.zenberia.gsxb.model.EventGsAppConfigChanged
import com.zenberia.gsxb.tv.R
import app.media2.KeyboardHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.notification.AppSettings
import app.util.StringUtils
import app.binding.MainSearchBinding
import app.ui.hideViews
import app.ui.showViews

class MainSearchActivity : BaseActivity() {

    private lateinit var binding: MainSearchBinding
    /**
     * Trimmed copy of the search field's text, kept current by the text watcher; empty when the
     * field is empty or holds only whitespace.
     */
    private var query: String = ""
    private var historyList: ArrayList<String> = ArrayList()
    private var expanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventGsAppConfigChanged) {
        // The event's contents are ignored; only a non-empty query triggers a refresh of the
        // results.
        if (query.isNotEmpty()) {
            showSearch()
        }
    }

    /**
     * Each entry's click re-runs the search with that entry's text, and the ivRecommend view is
     * always hidden for history entries.
     */
    fun addHistoryItem(item: String) {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.view_history_textview, null)
        val tv = view.findViewById<TextView>(R.id.tvHistory)
        tv.text = item
        tv.setOnClickListener {
            showSearch(item)
        }
        val ivRecommend = view.findViewById<TextView>(R.id.ivRecommend)
        ivRecommend.visibility = View.GONE
        binding.allHistory.addView(view)
    }

    fun setupViews() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // With "  " typed, query becomes "", so the close button hides and the search
                // button does nothing.
                query = s?.toString()?.trim() ?: ""
                binding.btnClose.visibility = if (TextUtils.isEmpty(query)) View.GONE else View.VISIBLE
            }
        })
        binding.etSearch.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) : Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This local query shadows the field and holds the untrimmed text; isBlank
                    // rejects whitespace-only input.
                    val query = v?.text?.toString() ?: ""
                    if (!StringUtils.isBlank(query)) {
                        KeyboardHelper.hideKeyboard(v!!.context, v.windowToken)
                        AppSettings.addSearchRecord(query)
                        showSearch()
                        loadHistory()
                    }
                    // The search action is consumed even when the text is blank, so the keyboard
                    // gets no default handling for it.
                    return true
                }
                return false
            }
        })
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnSearch.setOnClickListener {
            if (query.isNotEmpty()) {
                AppSettings.addSearchRecord(query)
                showSearch()
                loadHistory()
            }
        }
        binding.btnClose.setOnClickListener {
            // Clearing the text runs the watcher, which empties query and hides the close button.
            binding.etSearch.setText("")
            binding.vHomePageList.visibility = View.GONE
            hideViews(binding.rlHot, binding.rlHistory)
            loadHistory()
        }
        binding.btnExpand.setOnClickListener {
            expanded = !expanded
            // Toggles the value passed to setNumber between 0 and 2, then rebuilds the entries.
            binding.allHistory.setNumber(if (expanded) 0 else 2)
            showHistory(historyList)
        }
        binding.btnDelete.setOnClickListener {
            AppSettings.clearSearchRecords()
            loadHistory()
        }
        binding.allHistory.setListener {
            binding.btnExpand.visibility = View.VISIBLE
        }
        val space = this.resources.getDimensionPixelOffset(R.dimen.margin_small)
        binding.allHistory.setNumber(2)
        binding.allHistory.setSpacing(space, space)
        loadHistory()
    }

    /**
     * The argument only replaces the field's text; setText runs the watcher right away, so the
     * results below are updated from the refreshed query field, not from this parameter.
     */
    fun showSearch(query: String? = null) {
        if (query != null && !StringUtils.isBlank(query)) {
            binding.etSearch.setText(query)
        }
        binding.vHomePageList.visibility = View.VISIBLE
        showViews(binding.rlHot, binding.rlHistory)
        binding.vHomePageList.updateTexts(this@MainSearchActivity.query)
    }

    private fun showHistory(list: List<String>?) {
        binding.allHistory.post {
            // Clearing first stops entries from piling up, since every reload adds a full set of
            // views.
            binding.allHistory.removeAllViews()
            if (list != null) {
                for (i in 0 until list.size) {
                    this@MainSearchActivity.addHistoryItem(list[i])
                }
            }
        }
    }

    private fun loadHistory() {
        historyList = AppSettings.getSearchRecords()
        if (historyList.isNotEmpty()) {
            binding.rlHistory.visibility = View.VISIBLE
            showHistory(historyList)
        } else {
            // With no records only the section is hidden; views already in allHistory are not
            // removed here.
            binding.rlHistory.visibility = View.GONE
        }
    }
}
