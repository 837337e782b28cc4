/*
 * Shows a full-screen dialog for one word: a header with the word, its offline explanation and how
 * many subtitle frames contain it, and below it one row per frame. Each row shows the frame's
 * start time, its first line with matching words in red, and its second line if there is one.
 * Tapping the header's translation area opens a word detail dialog built from an offline
 * dictionary lookup. Tapping a row closes this dialog and posts an event to jump playback to that
 * frame.
 */
package app.translate2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.FullscreenDialog
import app.ui.binding.TranslateLinesDialogBinding
import app.database.OfflineEngWordDao
import app.translate.OfflineWordManager
import app.util.EventBusHelper
import app.util.TimeUtils
import decoration.DividerDecoration
import com.jallarix.common.R
import com.jallarix.common.model.BaseTranslation
import com.jallarix.common.model.EventGoToPlayLine
import com.jallarix.common.model.SubTitleFrame

class SubtitleTranslationFragment(
    mContext: Context,
    val word: String,
    val data: BaseTranslation,
    val frames: List<SubTitleFrame>,
    val source: String?
) : FullscreenDialog(mContext) {

    private val adapter = FrameAdapter()
    /**
     * Lazy, so the layout manager is built with the dialog's context only when `onCreate` first
     * needs it.
     */
    val layoutManager by lazy { LinearLayoutManager(context) }
    lateinit var binding: TranslateLinesDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TranslateLinesDialogBinding.inflate(layoutInflater)
        wrapContentView(binding.root)
        setToolbarIcon(R.drawable.ic_arrow_back_white_24dp)
        setToolbarTitle(word)
        binding.rvList.layoutManager = layoutManager
        binding.rvList.addItemDecoration(DividerDecoration.DEFAULT)
        binding.rvList.adapter = adapter
        adapter.notifyDataSetChanged()

        val headerView = layoutInflater.inflate(
            R.layout.header_translate_with_lines,
            binding.rvList, false
        )
        binding.rvList.addHeaderView(headerView)

        val tvWord = headerView.findViewById<TextView>(R.id.tvWord)!!
        val tvExplain = headerView.findViewById<TextView>(R.id.tvExplain)!!
        val tvShowNum = headerView.findViewById<TextView>(R.id.tvShowNum)!!
        tvWord.text = word
        tvExplain.text = OfflineWordManager.getExplanation(word)
        // Counts every entry in `frames`, and an absent `source` leaves an empty name inside the
        // quotes.
        tvShowNum.text =
            """"$word"出现在${frames.size}句"${source ?: ""}"的字幕中"""

        // Does nothing when the offline dictionary has no entry for the word.
        headerView.findViewById<View>(R.id.lyTrans)!!.setOnClickListener {
            val de = OfflineEngWordDao.query(word)
            if (de != null) {
                showDetail(BaseTranslation(de))
            }
        }
    }

    private var detailFragment: WordTranslationDialog? = null
    /**
     * Reuses the current detail dialog while it is visible, so repeated taps refresh one dialog
     * instead of stacking new ones. Once it is hidden or absent, a new one is created before the
     * translation is set and shown.
     */
    private fun showDetail(translation: BaseTranslation) {
        if (detailFragment?.isVisible != true) {
            detailFragment = WordTranslationDialog()
        }
        detailFragment?.setTranslation(translation)
        detailFragment?.showDialog()
    }

    inner class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val durationView = itemView.findViewById<TextView>(R.id.tvDuration)!!
        private val enView = itemView.findViewById<TextView>(R.id.tvEn)!!
        private val chView = itemView.findViewById<TextView>(R.id.tvCh)!!

        /**
         * Stays null until `bind` runs, so a tap before binding is ignored.
         */
        private var frame: SubTitleFrame? = null

        init {
            // Closes the dialog and jumps playback to the tapped line
            itemView.setOnClickListener {
                frame?.apply {
                    // Dismisses this dialog first, then posts the frame itself (`this` inside
                    // `apply`) as the jump target.
                    dismiss()
                    EventBusHelper.post2(EventGoToPlayLine(this))
                }
            }
        }

        fun bind(data: SubTitleFrame) {
            frame = data
            durationView.text = TimeUtils.formatDuration(data.startTime.toLong())
            val lines = data.getShowLines()
            if (lines.isEmpty()) {
                enView.visibility = View.GONE
            } else {
                enView.visibility = View.VISIBLE
                val text = lines[0]
                val ss = SpannableString(text.text)
                text.getWords()?.forEach {
                    // A token turns red only if `findKnownWord` maps it to the headword and its
                    // range is non-empty with a start of zero or more. For example, a token at
                    // 4..11 whose known form equals `word` colours characters 4 to 10.
                    if (OfflineWordManager.findKnownWord(it.word)
                            ?.equals(word) == true && it.from >= 0 && it.from < it.to
                    ) {
                        ss.setSpan(
                            ForegroundColorSpan(Color.RED),
                            it.from,
                            it.to,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                enView.text = ss
            }
            val num = lines.size
            // Zero or one line hides the second view, and with three or more lines only the second
            // is shown there.
            if (num <= 1) {
                chView.visibility = View.GONE
            } else {
                chView.visibility = View.VISIBLE
                chView.text = lines[1].text
            }
        }

    }

    inner class FrameAdapter : RecyclerView.Adapter<FrameViewHolder>() {
        override fun getItemCount(): Int {
            return frames.size
        }

        override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
            // Item positions map straight onto `frames`, so the item count and binding both follow
            // that list unchanged.
            holder.bind(frames[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.itemview_translate_with_line,
                parent, false
            )
            return FrameViewHolder(v)
        }

    }
}
