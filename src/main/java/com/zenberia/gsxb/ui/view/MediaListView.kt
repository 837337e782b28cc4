/*
 * A tabbed media list: a ViewPager holding four MediaListItemView pages, with a scrollable
 * TabLayout whose tab titles come from tabTitles by position. Pages are built once in initItems,
 * and the adapter adds and removes those same instances rather than creating new ones. Callbacks
 * from any page are forwarded through onCallback. updateLevel and updateTexts push the stored
 * level or a keyword to every page.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.PagerAdapter
import app.binding.MediaListBinding
import com.google.android.material.tabs.TabLayout

@StabilityInferred(parameters = 0)
class MediaListView(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private var level: Int = 1
    /**
     * Page position equals tab position, and getPageTitle indexes tabTitles with that position, so
     * both lists must stay the same length.
     */
    private val itemViews = ArrayList<MediaListItemView>(4)
    private val tabTitles = ArrayList<String>()
    private lateinit var binding: MediaListBinding
    private var adapter: MediaPagerAdapter? = null
    var onCallback: (() -> Unit)? = null

    /**
     * init runs before this body, so the pages exist before level is set; the level reaches them
     * only when updateLevel is called.
     */
    constructor(context: Context, level: Int) : this(context) {
        this.level = level
    }

    init {
        binding = MediaListBinding.inflate(LayoutInflater.from(context), this, true)
        tabTitles.add("全部")
        tabTitles.add("音频")
        tabTitles.add("视频")
        tabTitles.add("阅读")
        // With four pages, a limit of 4 keeps every page attached once created.
        binding.viewPager.offscreenPageLimit = 4
        adapter = MediaPagerAdapter()
        binding.viewPager.adapter = adapter

        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Tabs are built from the adapter's count and getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // Runs after the adapter is attached, and its notifyDataSetChanged makes the pager and
        // tabs pick up the pages.
        initItems()
    }

    fun initItems() {
        // One page per tab, in the order of tabTitles
        itemViews.add(MediaListItemView(context, null, null))
        // The first page gets a null mediaType, and the others 1, 0 and 2 in tab order.
        itemViews.add(MediaListItemView(context, null, mediaType = 1))
        itemViews.add(MediaListItemView(context, null, mediaType = 0))
        itemViews.add(MediaListItemView(context, null, mediaType = 2))

        itemViews.forEach {
            // onCallback is read when a page fires, so it may be set after construction.
            it.onCallback= {
                onCallback?.invoke()
            }
        }

        adapter?.notifyDataSetChanged()
    }

    fun updateLevel() {
        itemViews.forEach {
            // Uses the stored level, 1 unless set by the secondary constructor.
            it.setCategory(level)
        }
    }

    fun updateTexts(title: String?) {
        itemViews.forEach {
            it.setKeyword(title)
        }
    }

    inner class MediaPagerAdapter : PagerAdapter() {

        /**
         * Every notifyDataSetChanged makes the pager drop and re-instantiate all pages.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }


        override fun getCount() = itemViews.size

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }

        /**
         * Only detaches the view; the same instance is added back by instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = itemViews[position]
            container.removeView(view)
        }

        /**
         * The page view itself is the key object, matched by identity in isViewFromObject.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = itemViews[position]
            container.addView(view)
            return view
        }
    }
}
