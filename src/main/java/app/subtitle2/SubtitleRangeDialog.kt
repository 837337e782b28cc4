/*
 * Lists subtitle frames in a RecyclerView so the user can pick a range by tapping a first row and
 * a second row. The range is then reported through OnRangeSelectListener. selectedPositions holds
 * at most two tapped indices, kept in tap order. isPositionSelected marks every row between them.
 * After each change, updateViews refreshes the summary texts, the finish button, the cancel menu
 * item and the whole list. On finish, the listener gets the smaller index's startTime and the
 * larger index's endTime, so tap order does not matter.
 */
package app.subtitle2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.binding.SelectAbRepeatSubtitleBinding
import app.binding.SubtitleCheckBinding
import app.util.NullSafe
import app.subtitle.SubtitleFrameBinder
import app.util.ColorResolver
import app.util.TimeUtils
import app.util.onClick
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.SubTitleFrame
import kotlin.math.max
import kotlin.math.min
import org.jetbrains.anko.textColorResource

class SubtitleRangeDialog(
    subtitleFrames: List<SubTitleFrame>,
    private val currentFrameIndex: Int,
    val rangeListener: OnRangeSelectListener
) : BaseDialogFragment() {

    val frames: List<SubTitleFrame> = subtitleFrames
    /**
     * Index 0 is the first tap and index 1 the second. The click logic never stores duplicates or
     * more than two entries.
     */
    private val selectedPositions = ArrayList<Int>(2)
    private var cancelMenuItem: MenuItem? = null

    val binding by lazy { SelectAbRepeatSubtitleBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContentView(binding.root)

        setTitle("选择字幕范围")
        setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        binding.listView.adapter = adapter
        binding.finishedText.onClick {
            // Does nothing until both ends are chosen, and updateViews also keeps the button
            // disabled until then.
            if (selectedPositions.size > 1) {
                val start = min(selectedPositions[0], selectedPositions[1])
                val end = max(selectedPositions[0], selectedPositions[1])
                rangeListener.onRangeSelected(frames[start].startTime, frames[end].endTime)
                dismissNow()
            }
        }

        // Scrolling is skipped for index 0, which is already at the top.
        if (currentFrameIndex > 0) {
            binding.listView.scrollToPosition(currentFrameIndex)
        }

        toolbar.inflateMenu(R.menu.menu_select_ab_repeat_dialog)
        // This is null until the menu is inflated here, and updateViews uses it to show cancel
        // only while something is selected.
        cancelMenuItem = toolbar.menu.findItem(R.id.action_cancel)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_cancel) {
                // Cancel clears both ends at once.
                selectedPositions.clear()
                updateViews()
            }
            // Returns true for every item, which marks each menu click as handled.
            true
        }

        updateViews()
    }

    /**
     * Example: with selections [7, 3], rows 3 through 7 are marked; with a single selection, only
     * that row is marked.
     */
    private fun isPositionSelected(position: Int): Boolean {
        if (selectedPositions.contains(position)) {
            return true
        }
        if (selectedPositions.size < 2) {
            return false
        }
        val start = min(selectedPositions[0], selectedPositions[1])
        val end = max(selectedPositions[0], selectedPositions[1])
        return start <= position && position <= end
    }

    inner class SubtitleAdapter : RecyclerView.Adapter<SubtitleViewHolder>() {

        override fun getItemCount(): Int {
            return NullSafe.boxed(frames.size)
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
            holder.bind3(frames[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.itemview_ab_repeat_select, parent, false)
            return SubtitleViewHolder(view)
        }
    }

    /**
     * Set when the dialog is built, before onViewCreated attaches it to the list.
     */
    private val adapter = SubtitleAdapter()

    inner class SubtitleViewHolder(rView: View) : RecyclerView.ViewHolder(rView) {

        private var position: Int = 0

        val binding = SubtitleCheckBinding.bind(rView)

        fun bind3(data: SubTitleFrame, position: Int) {
            this.position = position

            SubtitleFrameBinder.bindSubtitleFrame(
                binding.lySubtitleItem, data, position
            )

            // After the shared binder fills the row, the playing icon is hidden and the time is
            // dimmed for this picker.
            binding.lySubtitleItem.ivPlaying.visibility = View.GONE
            binding.lySubtitleItem.tvTime.textColorResource = R.color.text_color_invalid

            if (isPositionSelected(position)) {
                binding.ivChecked.visibility = View.VISIBLE
                binding.root.setBackgroundResource(R.color.app_dark)
            } else {
                binding.ivChecked.visibility = View.GONE
                binding.root.setBackgroundResource(R.color.app_deep_dark)
            }

            // Tapping the first selected item clears the range; tapping another item sets the range end
            binding.root.onClick {
                if (selectedPositions.isEmpty()) {
                    selectedPositions.add(position)
                    updateViews()
                    return@onClick
                }

                // Tapping the row of the first tap clears both ends, even when a second end is
                // already set.
                val firstPosition = selectedPositions[0]
                if (firstPosition == position) {
                    selectedPositions.clear()
                    updateViews()
                    return@onClick
                }

                // With both ends set, tapping a new row replaces the second end and keeps the
                // first; tapping the current second end changes nothing.
                if (selectedPositions.size > 1) {
                    val secondPosition = selectedPositions[1]
                    if (secondPosition != position) {
                        // Trims the list down to the first tap before the new second end is added.
                        while (selectedPositions.size > 1) {
                            selectedPositions.removeLast()
                        }
                        selectedPositions.add(position)
                        updateViews()
                    }
                } else {
                    selectedPositions.add(position)
                    updateViews()
                }
            }
        }
    }

    private fun updateViews() {
        // With fewer than two ends, the finish button is disabled and gets the pressed tint. The
        // summary texts use INVISIBLE, so the layout keeps their space.
        if (selectedPositions.size < 2) {
            binding.unselectText.visibility = View.VISIBLE
            binding.selectTextOne.visibility = View.INVISIBLE
            binding.selectTextTwo.visibility = View.INVISIBLE
            binding.finishedText.isEnabled = false

            val color = ColorResolver.getColorStateList2(requireContext(), R.color.btn_blue_pressed)
            binding.finishedText.backgroundTintList = color
        } else {
            binding.unselectText.visibility = View.INVISIBLE
            binding.selectTextOne.visibility = View.VISIBLE
            binding.selectTextTwo.visibility = View.VISIBLE

            val startPosition = min(selectedPositions[0], selectedPositions[1])
            val endPosition = max(selectedPositions[0], selectedPositions[1])
            // The count is inclusive: ends 3 and 7 give 5 lines.
            binding.selectTextOne.text = "已选择" + (endPosition - startPosition + 1) + "句字幕"
            binding.selectTextTwo.text = "${TimeUtils.formatHms(frames[startPosition].startTime.toLong())} - " +
                "${TimeUtils.formatHms(frames[endPosition].endTime.toLong())}"
            binding.finishedText.isEnabled = true

            val color = ColorResolver.getColorStateList2(requireContext(), R.color.btn_blue_normal)
            binding.finishedText.backgroundTintList = color
        }

        // The item stays null until onViewCreated inflates the toolbar menu.
        val cancelItem = cancelMenuItem
        if (cancelItem != null) {
            cancelItem.isVisible = selectedPositions.isNotEmpty()
        }

        // Every row is rebound because any tap can change which rows fall inside the range.
        adapter.notifyDataSetChanged()
    }
}
