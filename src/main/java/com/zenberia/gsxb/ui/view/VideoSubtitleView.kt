/*
 * Draws the current subtitle frame as up to two text lines over the video, with icons for collect
 * state, note, index number and a menu placed to the left of the text. Callers push state in
 * through setSubTitle, setLineVisible and setIsLandscape. The first two run refreshSubTitleLines,
 * which sets line visibility and text and then calls updateSubTitleContent to choose between the
 * collapsed note button and the expanded note panel. While attached, the view listens on the event
 * bus for word, index and text-size changes. A global layout listener re-aligns the icons after
 * layout passes, because their margins depend on where the laid-out text starts.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import androidx.transition.TransitionManager
import app.binding.VideoSubtitleViewBinding
import app.database.SubTitleFrameDao
import app.dialog2.DialogHelper
import app.listener.DetailListener
import app.listeners.Alignment
import app.listeners.BubbleMenu
import app.listeners.BubbleShape
import app.listeners.Placement
import app.notification.AppSettings
import app.player.PlayerUtils
import app.storage.SpeedLimits
import app.util.ActivityStack
import app.util.ContextHolder
import app.util.EventBusHelper
import app.util.ScreenUtils
import app.util.dpToPxFromAppContext
import com.google.android.material.transition.MaterialContainerTransform
import com.zenberia.gsxb.logic.VipFuncManager
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.EventNewWordAdded
import com.jallarix.common.model.EventNewWordDeleted
import com.jallarix.common.model.EventPauseVideoBecauseCover
import com.jallarix.common.model.LineVisible
import com.jallarix.common.model.LineVisibleAll
import com.jallarix.common.model.LineVisibleFirst
import com.jallarix.common.model.LineVisibleNone
import com.jallarix.common.model.LineVisibleSecond
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.ui.activity.note.EditNoteActivity
import com.jallarix.common.ui.view.SelectableTextView
import com.jallarix.kankan.model.EventShowSubtitleIndex
import com.jallarix.kankan.model.EventSubtitleTextSizeIndex
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.u5d8_2

/**
 * Only the (Context, AttributeSet?) constructor is declared, which is the one used when the view
 * is inflated from XML.
 */
class VideoSubtitleView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /** 布局的视图绑定 */
    private var binding: VideoSubtitleViewBinding = VideoSubtitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Frame currently shown; null hides the whole subtitle block. setSubTitle compares its id with
     * the incoming frame's id to tell a repeat of the same frame from a new one.
     */
    private var subTitle: SubTitleFrame? = null
    /** 0：两行都显示，1：只显示第一行，2：只显示第二行，3：都不显示 */
    @LineVisible
    private var lineVisibleMode: Int = 0
    /**
     * Last value passed to setIsLandscape, kept so a text-size event can recompute sizes with it.
     */
    private var landscape: Boolean = false
    /**
     * True when the note panel lyNoteInfo is expanded rather than the collapsed btnShowNote. It is
     * set by the two note buttons and by setSubTitle, and read by updateSubTitleContent.
     */
    private var noteEditing: Boolean = false
    /**
     * Open bubble menu or null; dismissMoreMenu both closes and clears it, and showMoreMenu calls
     * it first, so at most one is held.
     */
    private var moreMenu: BubbleMenu? = null

    // Runs on every layout pass while attached, because the positions depend on the laid-out
    // text. `this` is the view itself, passed as owner.
    private val aligner = ViewTreeObserver.OnGlobalLayoutListener { alignSubtitleViews(this) }

    /**
     * isReady returns false with no side effect when VipFuncManager.isVip(6) holds; otherwise it
     * shows the VIP dialog for the same code and returns true.
     */
    private val vipInterceptor = object : DetailListener {
        override fun isReady(): Boolean {
            return if (VipFuncManager.isVip(6)) false else {
                DialogHelper.showVipDialog(context, 6); true
            }
        }

        override fun reset() {}
    }

    init {
        // noteEditing must change before updateSubTitleContent, which reads it to pick the button
        // over the panel.
        binding.btnHideNote.setOnClickListener {
            noteEditing = false
            val transform = MaterialContainerTransform().apply {
                startView = binding.lyNoteInfo
                endView = binding.btnShowNote
                // Limits the transform to the view that appears.
                addTarget(endView!!)
                scrimColor = Color.TRANSPARENT
            }
            // Must come before updateSubTitleContent: the delayed transition captures the current
            // state now and animates the visibility changes made next.
            TransitionManager.beginDelayedTransition(binding.container, transform)
            updateSubTitleContent()
        }

        binding.btnShowNote.setOnClickListener {
            noteEditing = true
            val transform = MaterialContainerTransform().apply {
                startView = binding.btnShowNote
                endView = binding.lyNoteInfo
                addTarget(endView!!)
                scrimColor = Color.TRANSPARENT
            }
            TransitionManager.beginDelayedTransition(binding.container, transform)
            updateSubTitleContent()
        }

        binding.ivSubtitleMenu.setOnClickListener { showMoreMenu() }

        // Both lines share one interceptor, so the same VIP check guards translation on either
        // line.
        binding.tvSubTitleLine1.setTranslateInterceptor(vipInterceptor)
        binding.tvSubTitleLine2.setTranslateInterceptor(vipInterceptor)
    }

    /**
     * A word added or deleted re-runs refreshSubTitleLines, which re-applies each line's text
     * through PlayerUtils.setHighlightedText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNewWordAdded) { refreshSubTitleLines() }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNewWordDeleted) { refreshSubTitleLines() }
    /**
     * updateIndexLabel re-reads AppSettings.isShowSubtitleIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventShowSubtitleIndex) { updateIndexLabel() }
    /**
     * setIsLandscape re-reads the size index from AppSettings, so replaying it with the stored
     * flag applies the new size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSubtitleTextSizeIndex) { setIsLandscape(landscape) }

    /** 根据字幕文字的实际位置，把菜单、收藏、笔记和序号图标排在字幕左侧 */
    private fun alignSubtitleViews(owner: VideoSubtitleView) {
        // Nothing is aligned while the block is hidden; margins keep their last values.
        if (owner.binding.lyAllSubs.visibility != View.VISIBLE) return
        val line1 = owner.binding.tvSubTitleLine1
        val line2 = owner.binding.tvSubTitleLine2
        val lines = ArrayList<SelectableTextView>(2)
        // layout stays null until the TextView has been laid out, so such lines are skipped.
        if (line1.visibility == View.VISIBLE && line1.layout != null) {
            lines.add(line1)
        }
        if (line2.visibility == View.VISIBLE && line2.layout != null) {
            lines.add(line2)
        }
        // With no line to measure there is no text edge to align to.
        if (lines.size <= 0) return

        val containerWidth = owner.binding.lyAllSubs.width
        // 第一个算出的行左边距，以及所有行中最小的左边距
        var firstLineLeft = -1
        var minLineLeft = -1
        for (line in lines) {
            val lineCount = line.layout.lineCount
            for (i in 0 until lineCount) {
                val lineStartLeft = line.layout.getLineLeft(i)
                // Treats each text view as centred in lyAllSubs: half the spare width is the
                // view's left edge, and getLineLeft adds where that wrapped line's text starts.
                // Example: container 1000, view 800 and line left 150 give 100 + 150 = 250.
                val leftMargin = ((containerWidth - line.width) / 2 + lineStartLeft).toInt()
                if (firstLineLeft < 0) {
                    firstLineLeft = leftMargin
                    minLineLeft = firstLineLeft
                } else {
                    minLineLeft = minOf(leftMargin, minLineLeft)
                }
            }
        }

        // The menu icon sits just left of the first row, not the leftmost one. Example:
        // firstLineLeft 250 and icon width 40 give margin 210.
        val minMenuLeftMargin = firstLineLeft - owner.binding.ivSubtitleMenu.width
        // Reassigning layoutParams requests a new layout, so it is done only when a margin
        // changes; else each layout would start another one, every frame.
        owner.binding.ivSubtitleMenu.setLeftMargin(minMenuLeftMargin)

        // The collect and note icons go left of whichever is further left, the menu icon or any
        // text row. A hidden icon gives its width back. Example: minLineLeft 180, menu margin 210
        // and both widths 30 give 180 - 60 = 120, or 150 if the note icon is INVISIBLE.
        var collectionLineLeftMargin = minOf(minLineLeft, minMenuLeftMargin) - owner.binding.lineCollect.width - owner.binding.lineNote.width
        if (owner.binding.lineCollect.visibility != View.VISIBLE) {
            collectionLineLeftMargin += owner.binding.lineCollect.width
        }
        if (owner.binding.lineNote.visibility != View.VISIBLE) {
            collectionLineLeftMargin += owner.binding.lineNote.width
        }
        // An extra 3 dp gap is added only when some text row starts left of the menu icon.
        if (minLineLeft < minMenuLeftMargin) {
            collectionLineLeftMargin -= dpToPxFromAppContext(3.0f)
        }

        owner.binding.lineCollect.setLeftMargin(collectionLineLeftMargin)

        owner.binding.btnShowNote.apply {
            // Shifted left by a third of its own width from the collect margin; a width of 60
            // gives collectionLineLeftMargin - 20.
            val widthOffset = owner.binding.btnShowNote.width / 3
            setLeftMargin(collectionLineLeftMargin - widthOffset)
        }

        owner.binding.tvSubtitleIndex.apply {
            // The index label's right edge lands 3 dp left of the collect margin.
            val indexLeftMargin = collectionLineLeftMargin - owner.binding.tvSubtitleIndex.width - dpToPxFromAppContext(3.0f)
            setLeftMargin(indexLeftMargin)
        }
    }

    /**
     * Requires MarginLayoutParams; the cast throws for any other params type.
     */
    private fun View.setLeftMargin(margin: Int) {
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        if (lp.leftMargin != margin) {
            lp.leftMargin = margin
            layoutParams = lp
        }
    }

    /**
     * Event delivery and alignment run only while the view is in a window; onDetachedFromWindow
     * undoes both.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
        viewTreeObserver.addOnGlobalLayoutListener(aligner)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
        viewTreeObserver.removeOnGlobalLayoutListener(aligner)
    }

    /**
     * Requires lyAllSubs to sit in a ConstraintLayout. A new params copy built from the mutated
     * one is assigned, which requests layout.
     */
    fun setBottomMargin(bottomMargin: Int) {
        binding.lyAllSubs.apply {
            val constrain = layoutParams as ConstraintLayout.LayoutParams
            constrain.bottomMargin = bottomMargin
            layoutParams = ConstraintLayout.LayoutParams(constrain)
        }
    }

    /**
     * Scales all subtitle text from the video width. When the screen is wider than 16:9, the video
     * width is taken as height * 16 / 9; 2400x1080 gives 2.22 > 1.78, so 1920. The preset supplies
     * a width fraction [0] and a px floor [1]; for example, 0.03 and 24 give max(24, 57.6) = 57.6
     * px.
     */
    fun setIsLandscape(landscape: Boolean) {
        this.landscape = landscape
        val screen = ScreenUtils.getScreenSize()
        val screenWidth = screen[0]
        val screenHeight = screen[1]
        val videoWidth = if (screenWidth.toFloat() / screenHeight > (16f / 9f)) (screenHeight * 16.0f / 9).toInt() else screenWidth
        val subTitleSize = SpeedLimits.presets[AppSettings.getSubtitleTextSizeIndex()]
        val subTitlePx = max(subTitleSize[1], videoWidth * subTitleSize[0])

        // The left padding is three text sizes plus the menu width plus 8 dp; the right side gets
        // 80% of it.
        val visibleMenuWidth = (3 * subTitlePx + PlayerUtils.getDimenPixelSize(R.dimen.video_ctrl_sub_menu_width) + dpToPxFromAppContext(8.0f)).toInt()
        binding.lySubtitleLine.setPadding(visibleMenuWidth, 0, (visibleMenuWidth * 0.8).toInt(), 0)
        val line1Px = 1.08f * subTitlePx
        binding.tvSubTitleLine1.setTextSize(TypedValue.COMPLEX_UNIT_PX, line1Px)
        binding.tvSubTitleLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitlePx)
        binding.tvRepeatNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, line1Px * 1.1f)
        // The index label is 60% of the base size, but never below 8 dp.
        var indexPx = 0.6f * subTitlePx
        if (indexPx < dpToPxFromAppContext(8.0f)) indexPx = dpToPxFromAppContext(8.0f).toFloat()
        binding.tvSubtitleIndex.setTextSize(TypedValue.COMPLEX_UNIT_PX, indexPx)

        // The menu icon's height is 1.46 times the base size, and 20% of that height is passed to
        // the two u5d8_2 calls below.
        val screenBottomMenuPx = (subTitlePx * 1.46).toInt()
        binding.ivSubtitleMenu.apply {
            layoutParams.height = screenBottomMenuPx
            // Reassigning the mutated params object is what requests the new layout.
            layoutParams = layoutParams
        }
        val padding = (screenBottomMenuPx * 0.2f).toInt()
        u5d8_2.ד(binding.ivSubtitleMenu, padding)
        u5d8_2.ב(binding.ivSubtitleMenu, padding)
    }

    /**
     * Takes effect immediately through refreshSubTitleLines.
     */
    fun setLineVisible(@LineVisible showLineType: Int) {
        lineVisibleMode = showLineType
        refreshSubTitleLines()
    }

    fun setLoopRepeatNum(num: String) { binding.tvRepeatNum.text = num }

    /**
     * Re-sending the same frame id, null to null included, with a non-blank note while the shown
     * note is blank auto-expands the note panel. Both checks must run before refreshSubTitleLines,
     * which overwrites tvNote and reads noteEditing. The menu is dismissed only when going from a
     * frame to none.
     */
    fun setSubTitle(frame: SubTitleFrame?) {
        val sameSubTitle = subTitle?.id == frame?.id
        if (sameSubTitle && !noteEditing
                && binding.tvNote.text.isNullOrBlank()
                && !frame?.note.isNullOrBlank()) {
            noteEditing = true
        }
        subTitle = frame
        refreshSubTitleLines()
        if (subTitle == null && !sameSubTitle) dismissMoreMenu()
        updateIndexLabel()
    }

    /**
     * Collapsed note state: only the show-note button is visible.
     */
    fun showMenuContainer() {
        binding.btnShowNote.visibility = View.VISIBLE
        binding.lyNoteInfo.visibility = View.GONE
    }

    /**
     * Neither note control is visible.
     */
    fun hideMenuContainer() {
        binding.btnShowNote.visibility = View.GONE
        binding.lyNoteInfo.visibility = View.GONE
    }

    fun dismissMoreMenu() {
        moreMenu?.dismiss()
        moreMenu = null
    }

    /**
     * The menu tip can point at the subtitle menu icon only once that icon is laid out and shown.
     */
    fun isTipReady(): Boolean = binding.ivSubtitleMenu.isShown && binding.ivSubtitleMenu.width > 0

    /**
     * One-time tip above the subtitle menu icon; it closes on any outside touch or after 5 s.
     */
    fun showTip() {
        Balloon.Builder(context)
            .setText("点这里收藏字幕、记笔记或全选")
            .setTextSize(14f)
            .setPadding(8)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.app_blue))
            .setDismissWhenTouchOutside(true)
            .setAutoDismissDuration(5000L)
            .build()
            .showAlignTop(binding.ivSubtitleMenu)
    }

    fun isSubTitleShowing(): Boolean = subTitle != null && (lineVisibleMode == LineVisibleAll || lineVisibleMode == LineVisibleFirst) && binding.lyAllSubs.visibility == View.VISIBLE

    /**
     * Expanded note state: the panel replaces the button.
     */
    fun showAlternateMenu() {
        binding.btnShowNote.visibility = View.GONE
        binding.lyNoteInfo.visibility = View.VISIBLE
    }

    /**
     * Note controls appear only for a frame with lines, a mode other than LineVisibleNone and a
     * non-blank note; noteEditing then picks panel or button. tvNote is refreshed for any frame,
     * even when the controls end up hidden.
     */
    fun updateSubTitleContent() {
        val frame = subTitle
        if (frame != null) {
            binding.tvNote.text = frame.note
            if (frame.getShowLines().isNotEmpty() && lineVisibleMode != LineVisibleNone && !frame.note.isNullOrBlank()) {
                if (noteEditing) {
                    showAlternateMenu()
                } else {
                    showMenuContainer()
                }
                return
            }
        }
        hideMenuContainer()
    }

    fun refreshSubTitleLines() {
        val frame = subTitle
        if (frame != null && frame.getShowLines().isNotEmpty() && lineVisibleMode != LineVisibleNone) {
            binding.lyAllSubs.visibility = View.VISIBLE
            if (lineVisibleMode == LineVisibleFirst || lineVisibleMode == LineVisibleAll) {
                binding.tvSubTitleLine1.visibility = View.VISIBLE
                PlayerUtils.setHighlightedText(binding.tvSubTitleLine1, frame.getShowLines()[0].text)
            } else {
                binding.tvSubTitleLine1.visibility = View.GONE
                binding.tvSubTitleLine1.setText("", TextView.BufferType.NORMAL)
                binding.tvSubTitleLine1.tag = null
            }
            if (frame.getShowLines().size > 1 && (lineVisibleMode == LineVisibleSecond || lineVisibleMode == LineVisibleAll)) {
                binding.tvSubTitleLine2.visibility = View.VISIBLE
                PlayerUtils.setHighlightedText(binding.tvSubTitleLine2, frame.getShowLines()[1].text)
            } else {
                binding.tvSubTitleLine2.visibility = View.GONE
                binding.tvSubTitleLine2.setText("", TextView.BufferType.NORMAL)
                binding.tvSubTitleLine2.tag = null
            }

            // INVISIBLE rather than GONE keeps the icons' widths, which alignSubtitleViews reads
            // and adds back for hidden icons.
            if (frame.isCollected) {
                binding.lineCollect.visibility = View.VISIBLE
            } else {
                binding.lineCollect.visibility = View.INVISIBLE
            }
            binding.lineNote.visibility = if (!frame.note.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
        } else {
            binding.lyAllSubs.visibility = View.GONE
        }
        // Runs on every path, so the note controls follow the new frame and mode.
        updateSubTitleContent()
    }

    /**
     * Any previous menu is closed first; with no frame nothing opens.
     */
    fun showMoreMenu() {
        dismissMoreMenu()
        val frame = subTitle ?: return

        moreMenu = BubbleMenu.Builder(context)
                .setLayoutRes(R.layout.menu_play_subtitle_more)
                .setFocusable(true)
                .setOffset(10)
                .setPlacement(Placement.BOTTOM)
                .setAlignment(Alignment.ALIGN_ANCHOR)
                .setElevation(4.0f)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                .setShape(BubbleShape.CIRCULAR)
                .setAnchorActivity(ActivityStack.getTopMvpActivity())
                .setDismissOnTouchOutside(true)
                .setShowArrow(true)
                .setShadow(false)
                .setAnimated(true)
                .setClippingEnabled(true)
                .build().apply {

                    // The toggle starts from the icon's own state and is written to subTitle as it
                    // stands at click time, then saved through SubTitleFrameDao.update.
                    contentView?.findViewById<ImageView>(R.id.ivCollect)?.apply {
                        isSelected = frame.isCollected
                        setOnClickListener {
                            isSelected = !isSelected
                            subTitle?.let {
                                it.isCollected = isSelected
                                SubTitleFrameDao.update(it, true)
                            }
                            dismissMoreMenu()
                        }
                    }

                    contentView?.findViewById<ImageView>(R.id.ivEdit)?.setOnClickListener {
                        // Only frames with a positive id open the note editor.
                        if (subTitle != null && subTitle!!.id > 0) {
                            EditNoteActivity.start(it.context, subTitle!!.id)
                        }
                        dismissMoreMenu()
                    }

                    contentView?.findViewById<ImageView>(R.id.ivSelectAll)?.setOnClickListener {
                        val target = if (binding.tvSubTitleLine1.visibility == View.VISIBLE) binding.tvSubTitleLine1 else binding.tvSubTitleLine2
                        target.apply {
                            clearFocus()
                            requestFocus()
                            selectAll()
                            startActionMode(customSelectionActionModeCallback, ActionMode.TYPE_FLOATING)
                        }
                        dismissMoreMenu()
                    }
                }

        // The menu is anchored to the menu icon, and the pause event is posted after it is shown.
        moreMenu?.show(binding.ivSubtitleMenu)
        EventBusHelper.post2(EventPauseVideoBecauseCover())
    }

    /**
     * The label is one-based: position 0 shows "1".
     */
    fun updateIndexLabel() {
        val frame = subTitle
        if (frame != null && AppSettings.isShowSubtitleIndex()) {
            binding.tvSubtitleIndex.visibility = View.VISIBLE
            binding.tvSubtitleIndex.text = (frame.position + 1).toString()
        } else {
            binding.tvSubtitleIndex.visibility = View.GONE
        }
    }

    /**
     * Resolved once, from ContextHolder's context, when the companion is first accessed.
     */
    companion object {
        @JvmField
        val lightGreenColor = ContextHolder.getContext().getColor(R.color.light_green2)
    }
}
