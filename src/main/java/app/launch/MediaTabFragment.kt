package app.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.MainFragmentBinding
import app.fragment.SimpleMvpFragment
import app.media.ApiClient
import app.ui.FragmentUtils
import com.zenberia.gsxb.model.MediaLevelResponse
import com.zenberia.gsxb.ui.view.MediaListView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home tab of the phone UI: the level tabs over one media list page per level, kept in step
 * both ways. The level descriptions come from the server.
 */
class MediaTabFragment : SimpleMvpFragment() {

    private var _binding: MainFragmentBinding? = null
    private val binding: MainFragmentBinding
        get() = _binding!!

    /** Pages by level - 1, built the first time they are shown. */
    private val pages = arrayOfNulls<MediaListView>(LEVEL_COUNT)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FragmentUtils.initView(activity, binding.searchView)
        FragmentUtils.initActivity(activity)
        binding.mediaPager.adapter = LevelPagerAdapter()
        binding.mediaPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.levelView.setLevel(position + 1)
            }
        })
        binding.levelView.onCallback = { level -> binding.mediaPager.currentItem = level - 1 }
        loadLevels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pages still sit in the old pager, so a new view builds its own.
        pages.fill(null)
        _binding = null
    }

    private fun loadLevels() {
        ApiClient.gsService.getVipLevel(System.currentTimeMillis()).enqueue(object : Callback<MediaLevelResponse> {
            override fun onResponse(call: Call<MediaLevelResponse>, response: Response<MediaLevelResponse>) {
                // The view may be gone by the time the answer arrives.
                _binding?.levelView?.setData(response.body()?.data)
            }

            override fun onFailure(call: Call<MediaLevelResponse>, t: Throwable) {
                // The tabs stay usable without descriptions.
            }
        })
    }

    private inner class LevelPagerAdapter : PagerAdapter() {
        override fun getCount() = LEVEL_COUNT

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pages[position] ?: MediaListView(container.context, position + 1).also {
                it.updateLevel()
                pages[position] = it
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Pages are kept and reused, so destroying one only detaches it.
            container.removeView(obj as View)
        }
    }

    companion object {
        /** HomePageLevelView shows six level tabs. */
        const val LEVEL_COUNT = 6
    }
}
