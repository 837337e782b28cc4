/*
 * A scrolling list of subtitle frames that shows each frame's index, start time, up to two lines
 * of text, a collected marker and its note. The view keeps its own copy of the frame list, filled
 * by setDatas, and a single adapter that binds rows from that copy, reading the current keyword to
 * paint matches red. While attached, it listens on the event bus for updated frames and patches
 * matching entries in place before refreshing. Row clicks go to the listener set by
 * setItemClickListener, or open the note editor when none is set.
 */
package com.jallarix.common.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.DividerDecoration
import app.listener.FrameCallback
import app.util.StringUtils
import app.util.ActivityStack
import app.util.EventBusHelper
import app.util.HighlightUtils
import app.util.TimeUtils
import com.jallarix.common.R
import com.jallarix.common.model.EventSubTitleFrameUpdated
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.ui.activity.note.EditNoteActivity
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class SubTitleNoteList @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : SwipeRecyclerView(context, attrs) {
  /**
   * Holds the list's own entries; setDatas replaces its contents rather than keeping the caller's
   * list.
   */
  private val datas = mutableListOf<SubTitleFrame>()
  /**
   * A null or blank value turns highlighting off.
   */
  private var keyWord: String? = null
  /**
   * Declared above the init block so it already exists when init hands it to setAdapter, because
   * property initializers and init blocks run in source order.
   */
  private val adapter = NoteAdapter()
  private var itemClickListener: FrameCallback? = null

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    EventBusHelper.register(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    EventBusHelper.unregister(this)
  }

  private inner class NoteAdapter() : RecyclerView.Adapter<NoteViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val view = inflater.inflate(R.layout.itemview_subtitle_note, parent, false)
      return NoteViewHolder(view)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
      holder.bind(datas[position])
    }

    override fun getItemCount() = datas.size
  }

  private inner class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvPosition: TextView = itemView.findViewById(R.id.tvPosition)
    val tvDuration: TextView = itemView.findViewById(R.id.tvDuration)
    val tvLine1: TextView = itemView.findViewById(R.id.tvLine1)
    val tvLine2: TextView = itemView.findViewById(R.id.tvLine2)
    val tvNote: TextView = itemView.findViewById(R.id.tvNote)
    val vCollect: View = itemView.findViewById(R.id.vCollect)

    fun bind(data: SubTitleFrame) {
      // The stored position is zero-based and shown one-based, so position 0 reads "1".
      tvPosition.text = "${data.position + 1}"
      tvDuration.text = TimeUtils.formatHms(data.startTime.toLong())
      val lines = data.getShowLines()
      // Only the first two shown lines are used, and a frame with no lines or a blank line hides
      // that row's TextView.
      val line1 = if (lines.isEmpty()) "" else lines[0].text
      if (line1.isNullOrBlank()) {
        tvLine1.visibility = View.GONE
      } else {
        tvLine1.visibility = View.VISIBLE
        if (keyWord.isNullOrBlank()) {
          // Newlines become <br> before Html.fromHtml, since HTML parsing would otherwise fold
          // them into spaces.
          tvLine1.text =
            Html.fromHtml(StringUtils.replace(line1, "\n", "<br>", false))
        } else {
          val sb1 =
            SpannableString(
              Html.fromHtml(
                StringUtils.replace(line1, "\n", "<br>", false)
              )
            )
          // Wrapping the parsed text in a SpannableString lets the highlight spans be added to it.
          HighlightUtils.highlight(sb1, keyWord!!, Color.RED)
          tvLine1.text = sb1
        }
      }
      val line2 = if (lines.size >= 2) lines[1].text else ""
      if (line2.isNullOrBlank()) {
        tvLine2.visibility = View.GONE
      } else {
        tvLine2.visibility = View.VISIBLE
        if (keyWord.isNullOrBlank()) {
          tvLine2.text =
            Html.fromHtml(StringUtils.replace(line2, "\n", "<br>", false))
        } else {
          val sb =
            SpannableString(
              Html.fromHtml(
                StringUtils.replace(line2, "\n", "<br>", false)
              )
            )
          HighlightUtils.highlight(sb, keyWord!!, Color.RED)
          tvLine2.text = sb
        }
      }
      if (data.isCollected) {
        vCollect.visibility = View.VISIBLE
      } else {
        vCollect.visibility = View.GONE
      }
      if (data.note.isNullOrBlank()) {
        tvNote.visibility = View.GONE
      } else {
        tvNote.visibility = View.VISIBLE
        tvNote.text = data.note
      }
      // A new listener is set on every bind so a click always refers to the frame the recycled row
      // currently shows.
      itemView.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          // A set listener takes over entirely. Without one, only frames with a positive id open
          // the editor, which is started from the top activity.
          if (itemClickListener != null) {
            itemClickListener?.onFrame(data)
          } else {
            if(data.id>0){
              EditNoteActivity.start(ActivityStack.topActivity!!, data.id)
            }
          }
        }
      })
    }
  }

  /**
   * Only the first frame with a matching id is updated, and the list is refreshed only when such a
   * frame was found. An unknown id or an empty list leaves the view untouched.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: EventSubTitleFrameUpdated) {
    val eventFrame = event.frame
    val eventFrameId = eventFrame.id
    var updated = false
    for (frame in datas) {
      if (frame.id == eventFrameId) {
        frame.update(eventFrame)
        updated = true
        break
      }
    }
    if (updated) {
      adapter.notifyDataSetChanged()
    }
  }

  init {
    layoutManager = LinearLayoutManager(context)
    addItemDecoration(DividerDecoration.DEFAULT)
    setAdapter(adapter)
  }

  /**
   * A null list leaves the view empty.
   */
  fun setDatas(frames: List<SubTitleFrame>?) {
    datas.clear()
    frames?.let {
      datas.addAll(it)
    }
    adapter.notifyDataSetChanged()
  }

  /**
   * Every row is rebound so the new keyword's highlights show at once.
   */
  fun setKeyWord(w: String?) {
    keyWord = w
    adapter.notifyDataSetChanged()
  }

  /**
   * Relies on the LinearLayoutManager set in init, and returns RecyclerView.NO_POSITION when no
   * item is visible.
   */
  public fun getFirstVisiblePosition(): Int {
    val llm = layoutManager as LinearLayoutManager
    return llm.findFirstVisibleItemPosition()
  }

  /**
   * Returns this so the call can be chained.
   */
  public fun setItemClickListener(l:FrameCallback):SubTitleNoteList{
    this.itemClickListener = l
    return this
  }
}
