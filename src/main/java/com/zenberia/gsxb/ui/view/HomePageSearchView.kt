/*
 * A search header whose search area, when tapped, asks the top activity on ActivityStack to
 * navigate to MainSearchActivity. During init it also fills the hot-search row with one
 * SearchHotView per hard-coded term. Each SearchHotView only shows the string passed to setData.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.HomePageSearchBinding
import app.binding.SearchHotBinding
import app.util.ActivityStack
import app.util.onClick
import com.zenberia.gsxb.ui.activity.MainSearchActivity

@StabilityInferred(parameters = 0)
class HomePageSearchView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private lateinit var binding: HomePageSearchBinding

    init {
        binding = HomePageSearchBinding.inflate(LayoutInflater.from(context), this)
        binding.rlSearch.onClick {
            // With no activity on the stack the safe call skips navigation and the tap does
            // nothing.
            ActivityStack.getTopMvpActivity()
                ?.navigateTo(MainSearchActivity::class.java)
        }

        addHotSearches()
    }

    /**
     * Appends without clearing llHotSearch, so each further call adds the two terms again.
     */
    fun addHotSearches() {
        val list = ArrayList<String>()
        list.add("红火箭 RAZ")
        list.add("英文儿歌 小猪佩奇")
        list.forEach {
            val view = SearchHotView(context)
            view.setData(it)
            binding.llHotSearch.addView(view)
        }
    }

    @StabilityInferred(parameters = 0)
    class SearchHotView(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {
        private lateinit var binding: SearchHotBinding

        init {
            binding = SearchHotBinding.inflate(LayoutInflater.from(context), this)
        }

        /**
         * A null string leaves the label empty.
         */
        fun setData(s: String?) {
            binding.tvHotSearch.text = s
        }
    }
}
