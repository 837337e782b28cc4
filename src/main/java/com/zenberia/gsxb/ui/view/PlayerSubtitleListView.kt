/*
 * Displays subtitle frames as a vertical list inside a panel that slides sideways, highlights the
 * row whose position matches the current frame, and can keep that row centered. The slide is
 * driven by a Scroller whose offset computeScroll applies, with the sign flipped, to
 * scrollContent. When closed, the content shifts right until only closeWidth pixels stay in view.
 * The host changes state through public setters, and EventBus subscribers change it too, but only
 * between onAttachedToWindow and onDetachedFromWindow. The keep-center button and the list's drag
 * listener post the auto-center event that this same view subscribes to, so autoCenter changes go
 * from control to event to subscriber to setter.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller

import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenberia.gsxb.logic.VipFuncManager
import com.zenberia.gsxb.model.EventSubListLineVisibleFollowChanged
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.EventNewWordAdded
import com.jallarix.common.model.EventNewWordDeleted
import com.jallarix.common.model.EventOnlyPlayCollected
import com.jallarix.common.model.LineVisible
import com.jallarix.common.model.LineVisibleAll
import com.jallarix.common.model.LineVisibleFirst
import com.jallarix.common.model.LineVisibleNone
import com.jallarix.common.model.LineVisibleSecond
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.ui.activity.note.EditNoteActivity
import com.jallarix.kankan.model.EventChangePlayerSubtitleListCollect
import com.jallarix.kankan.model.EventPlayFrameUpdated
import com.jallarix.kankan.model.EventPlayerSubtitleListAutoCenterChanged
import com.jallarix.kankan.util.layoutmanager.CenterLinearLayoutManager
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem

import app.util.ActivityStack
import app.util.ColorResolver
import app.util.DrawableUtil
import app.util.EventBusHelper
import app.util.dpToPxFromAppContext
import app.util.onClick

import spotlight.Circle
import spotlight.OnSpotlightListener
import spotlight.OnTargetListener
import spotlight.RippleEffect
import spotlight.Spotlight
import spotlight.Target

import app.binding.GuideSubAutoCenterBinding
import app.binding.PlayerSubtitleListBinding
import app.binding.SubtitleItemBinding

import app.dialog2.DialogHelper

import app.subtitle.SubtitleFrameBinder
import app.subtitle.SubtitleFrameListener

import app.notification.AppSettings

import app.database.SubTitleFrameDao

import app.listener.DetailListener

import app.media4.RecyclerCenterScroller

import kotlin.math.abs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync

class PlayerSubtitleListView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = PlayerSubtitleListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the slide offset as a positive pixel count. It is only an animation source; the
     * visible position is what computeScroll copies into scrollContent.
     */
    private val scroller = Scroller(context)

    /**
     * Closes an open panel on a rightward fling: e2 must lie at least 50 dp right of the down
     * event e1 and less than 20 dp away vertically. Returning true only when it actually closed
     * lets onInterceptTouchEvent claim just that gesture and leave every other touch to the
     * children. A null e1 gives false.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            e1?.let {
                val deltaX = (e2.x - it.x).toInt()
                val deltaY = (e2.y - it.y).toInt()
                if (deltaX >= dpToPxFromAppContext(50f) && abs(deltaY) < dpToPxFromAppContext(20f)) {
                    if (isOpen()) {
                        closeSlide()
                        return true
                    }
                }
            }
            return false
        }
    }
    private val gestureDetector: GestureDetector by lazy { GestureDetector(context, gestureListener) }

    private val adapter: SubtitleAdapter by lazy { SubtitleAdapter() }

    /**
     * Pixels left on screen when closed. Setting it while closed re-runs the close scroll so the
     * visible strip matches at once.
     */
    var closeWidth: Int = resources.getDimensionPixelSize(R.dimen.player_subtitle_list_close_width)
        set(value) {
            field = value
            if (!isOpen) {
                scrollToClosePosition()
            }
        }

    /**
     * Starts open. setOpen changes only this flag; the layout listener applies the matching offset
     * when the view first gets a width.
     */
    private var isOpen = true

    /**
     * The setter refreshes the keep-center tint and, when true, recenters the current row straight
     * away.
     */
    var autoCenter = true
        set(value) {
            field = value
            updateAutoCenterTint()
            scrollToCurrentIfAutoCenter()
        }

    private val selectedTint: ColorStateList? = ColorResolver.getColorStateList2(context, R.color.video_ctrl_button_select_color)
    private val normalTint: ColorStateList? = ColorResolver.getColorStateList2(context, R.color.video_ctrl_button_normal_color)

    init {
        // Not clickable, so super.onTouchEvent does not consume touches that land on empty parts
        // of this container.
        isClickable = false
        initViews()
        setupListeners()
    }

    private fun initViews() {
        // The casts in scrollListToPosition and getCenterPosition need the manager set here to be
        // a LinearLayoutManager.
        binding.rvSubTitle.layoutManager = CenterLinearLayoutManager(
                context, RecyclerView.VERTICAL, false)
        // Menus are built per position, so each row's collect item reflects that frame's current
        // collected state.
        binding.rvSubTitle.setSwipeMenuCreator { leftMenu, rightMenu, position ->
            buildSwipeMenu(context, leftMenu, rightMenu, position)
        }
        binding.rvSubTitle.setOnItemMenuClickListener { menuBridge, position ->
            onSwipeMenuItemClick(context, menuBridge, position)
        }
        binding.rvSubTitle.adapter = adapter
    }

    private fun setupListeners() {
        binding.ivOpenCtrl.onClick { toggleSlide() }
        binding.lySlide.onClick { toggleSlide() }
        binding.ivSearchSubTitle.onClick { subtitltListCtrlListener?.onDelete() }
        binding.ivEditSubTitle.onClick { subtitltListCtrlListener?.onCollect() }
        binding.ivNewWord.onClick { subtitltListCtrlListener?.onDismiss() }
        binding.ivCollect.onClick {
            // Posting the change is always allowed while the collected-only filter is on. Turning
            // it on needs VipFuncManager.isVip(15); otherwise the VIP dialog opens.
            if (isShowCollect() || VipFuncManager.isVip(15)) {
                EventBusHelper.post(EventChangePlayerSubtitleListCollect())
            } else {
                DialogHelper.showVipDialog(context, 15)
            }
        }
        // Posts the inverted state instead of setting it, so the change returns through the event
        // subscriber below and reaches other subscribers as well.
        binding.ivKeepCenter.onClick {
            EventBusHelper.post(EventPlayerSubtitleListAutoCenterChanged(!isAutoCenter()))
        }
        // A user drag switches auto-centering off once the drag ends, so the list is not pulled
        // back to the current row while the user browses. Only a change out of DRAGGING posts
        // anything: DRAGGING to SETTLING posts false, and the later SETTLING to IDLE posts nothing
        // because lastState is then SETTLING.
        binding.rvSubTitle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastState = RecyclerView.SCROLL_STATE_IDLE
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (lastState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        EventBusHelper.post(EventPlayerSubtitleListAutoCenterChanged(false))
                    }
                }
                lastState = newState
            }
        })
    }

    // Fields
    private var subTitleFrames: MutableList<SubTitleFrame>? = null

    /**
     * One of the LineVisible values. bind2 reads it only while
     * AppSettings.isSubListLineVisibleFollow() is on.
     */
    @LineVisible
    private var lineVisibleMode = 0

    /**
     * True when only collected frames are listed; set from EventOnlyPlayCollected. It decides
     * whether uncollecting a row removes it.
     */
    var showCollect = false
        set(value) {
            field = value
            updateCollectTint()
            scrollToCurrentIfAutoCenter()
        }

    /**
     * Rows are matched to this frame by position, not by id or identity.
     */
    private var currentFrame: SubTitleFrame? = null

    /**
     * Stops the guide from showing twice in this instance, alongside the stored AppSettings flag.
     */
    private var autoCenterDone = false

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        var lastWidth = 0
        var lastHeight = 0
        override fun onGlobalLayout() {
            // scrollToClosePosition does nothing while width is 0, so the open or closed offset is
            // applied on the first layout that gives a width.
            if (lastWidth == 0 && this@PlayerSubtitleListView.width > 0) {
                if (isOpen()) {
                    setSlideOpened()
                } else {
                    setSlideClosed()
                }
            }
            // A new nonzero height replays a guide that is still showing, so its highlight follows
            // the keep-center button to its new place.
            if (this@PlayerSubtitleListView.height > 0 && this@PlayerSubtitleListView.height != lastHeight) {
                showPendingSpotlight()
            }
            lastWidth = this@PlayerSubtitleListView.width
            lastHeight = this@PlayerSubtitleListView.height
        }

    }

    var subtitltListCtrlListener: SubtitleFrameListener? = null

    /**
     * The follow setting changed, so every row rebinds to read it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSubListLineVisibleFollowChanged) {
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventOnlyPlayCollected) {
        showCollect = event.isOnlyPlayCollected
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNewWordAdded) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebinds only the row whose id equals the updated frame's; with no match, or with a null
     * list, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventPlayFrameUpdated) {
        val index = subTitleFrames?.indexOfFirst { it.id == event.frame.id } ?: -1
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNewWordDeleted) {
        adapter.notifyDataSetChanged()
    }

    /**
     * autoCenter is assigned here for the keep-center button and drag-listener events; the setter
     * does the tint and scroll work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPlayerSubtitleListAutoCenterChanged) {
        autoCenter = event.isAutoCenter
    }

    // Swipe menu

    private fun buildSwipeMenu(context: Context, leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        // Positions past the end, including any position while the list is null, get no items. The
        // collect item is always added first and the edit item second, and onSwipeMenuItemClick
        // depends on that order through menuBridge.position.
        if ((subTitleFrames?.size ?: 0) > position) {
            val frame = subTitleFrames!![position]
            val iconSize = dpToPxFromAppContext(25f)
            val itemSize = dpToPxFromAppContext(65f)
            val collectDrawable: Drawable?
            val backgroundColor: Int
            // The icon and colour show what a tap will do: a collected frame gets the off icon on
            // grey, and any other frame gets the on icon on red.
            if (frame.isCollected) {
                collectDrawable = DrawableUtil.tintWithColor(DrawableUtil.scaleToFit(
                        context.getDrawable(R.mipmap.icon_play_list_slide_collect_off), iconSize), Color.WHITE)
                backgroundColor = 0xFF808080.toInt()
            } else {
                collectDrawable = DrawableUtil.tintWithColor(DrawableUtil.scaleToFit(
                        context.getDrawable(R.mipmap.icon_play_list_slide_collect_on), iconSize), Color.WHITE)
                backgroundColor = 0xFFDA544B.toInt()
            }
            val collectMenuItem = SwipeMenuItem(context)
                    .setBackgroundColor(backgroundColor)
                    .setImage(collectDrawable)
                    .setWidth(itemSize)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            rightMenu.addMenuItem(collectMenuItem)
            // Edit is offered only for frames with id > 0, the id that EditNoteActivity is started
            // with.
            if (frame.id > 0) {
                val editDrawable = DrawableUtil.tintWithColor(DrawableUtil.scaleToFit(
                        context.getDrawable(R.mipmap.ic_edit_note), iconSize), Color.WHITE)
                val editMenuItem = SwipeMenuItem(context)
                        .setBackgroundColor(context.getColor(R.color.btn_blue_pressed))
                        .setImage(editDrawable)
                        .setWidth(itemSize)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                rightMenu.addMenuItem(editMenuItem)
            }
        }
    }

    private fun onSwipeMenuItemClick(context: Context, menuBridge: SwipeMenuBridge, position: Int) {
        // The menu is closed first, whether or not the position is still in range.
        menuBridge.closeMenu()
        if ((subTitleFrames?.size ?: 0) > position) {
            val frame = subTitleFrames!![position]
            when (menuBridge.position) {
                0 -> {
                    // Flips the flag in memory and saves it off the main thread, so the row
                    // updates without waiting for the database.
                    frame.isCollected = !frame.isCollected
                    doAsync { SubTitleFrameDao.update(frame, false) }
                    // The row stays and rebinds when it is now collected or when all frames are
                    // listed. It is removed only when uncollected while the collected-only filter
                    // is on.
                    if (frame.isCollected || !showCollect) {
                        adapter.notifyItemChanged(position)
                    } else {
                        // Looks the frame up again with indexOf, which matches by SubTitleFrame
                        // equality.
                        val removePosition = (subTitleFrames ?: listOf()).indexOf(frame)
                        if (removePosition >= 0) {
                            subTitleFrames?.removeAt(removePosition)
                            adapter.notifyItemRemoved(removePosition)
                            // Rows after the removed one move up and were bound with their old
                            // position, so they rebind. Example: 10 frames with removal at 3 leave
                            // 9, so changedCount is 6 and rows 3 to 8 rebind.
                            val changedCount = (subTitleFrames ?: listOf()).size - removePosition
                            if (changedCount > 0) {
                                adapter.notifyItemRangeChanged(removePosition, changedCount)
                            }
                        }
                    }
                }
                1 -> {
                    if (frame.id > 0) {
                        EditNoteActivity.start(context, frame.id)
                    }
                }
            }
        }
    }

    // Adapter

    private inner class SubtitleAdapter : RecyclerView.Adapter<SubtitleViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
            return SubtitleViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.itemview_player_subtitle_list, parent, false))
        }

        override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
            // The !! holds because getItemCount reports 0 while the list is null, so no bind is
            // requested then.
            holder.bind2(subTitleFrames!![position], position)
        }

        override fun getItemCount(): Int {
            return subTitleFrames?.size ?: 0
        }
    }

    private inner class SubtitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = SubtitleItemBinding.bind(itemView)

        fun bind2(data: SubTitleFrame, position: Int) {
            // Both text lines share one interceptor built for this row's frame, so either line
            // reports the same frame.
            val interceptor = FrameTranslateInterceptor(data)
            binding.tvLine1.setTranslateInterceptor(interceptor)
            binding.tvLine2.setTranslateInterceptor(interceptor)
            val topAlpha: Float
            // The current row gets the background, the playing icon and bright colours at full
            // alpha. Every other row uses the invalid text colour at alpha 0.9.
            if (isCurrentFrame(data)) {
                binding.vCurBg.visibility = View.VISIBLE
                binding.ivPlaying.visibility = View.VISIBLE
                binding.tvTime.setTextColor(greenColor)
                binding.tvLine1.setTextColor(0xFFA0DCFF.toInt())
                binding.tvLine2.setTextColor(whiteTextColor)
                topAlpha = 1f
            } else {
                binding.vCurBg.visibility = View.GONE
                binding.ivPlaying.visibility = View.GONE
                binding.tvTime.setTextColor(invalidTextColor)
                binding.tvLine1.setTextColor(invalidTextColor)
                binding.tvLine2.setTextColor(invalidTextColor)
                topAlpha = 0.9f
            }
            // Lines are hidden only when the follow setting is on and the mode is not
            // LineVisibleAll. INVISIBLE rather than GONE keeps the space of the hidden line in the
            // row layout.
            if (AppSettings.isSubListLineVisibleFollow() && lineVisibleMode != LineVisibleAll) {
                when (lineVisibleMode) {
                    LineVisibleFirst -> {
                        binding.tvLine1.visibility = View.VISIBLE
                        binding.tvLine2.visibility = View.INVISIBLE
                    }

                    LineVisibleSecond -> {
                        binding.tvLine1.visibility = View.INVISIBLE
                        binding.tvLine2.visibility = View.VISIBLE
                    }

                    LineVisibleNone -> {
                        binding.tvLine1.visibility = View.INVISIBLE
                        binding.tvLine2.visibility = View.INVISIBLE
                    }
                }
            } else {
                binding.tvLine1.visibility = View.VISIBLE
                binding.tvLine2.visibility = View.VISIBLE
            }

            // Secondary views are dimmed relative to topAlpha: 0.8 on the current row and 0.7
            // elsewhere. The note views use topAlpha minus 0.15, which gives 0.85 and 0.75.
            val dimAlpha = topAlpha - 0.2f
            binding.ivPlaying.alpha = dimAlpha
            binding.tvTime.alpha = dimAlpha
            binding.tvLine1.alpha = topAlpha
            binding.tvLine2.alpha = topAlpha
            binding.lineCollect.alpha = dimAlpha
            binding.lineNote.alpha = dimAlpha
            val noteImageAlpha = topAlpha - 0.15f
            binding.ivNote.alpha = noteImageAlpha
            binding.tvNote.alpha = noteImageAlpha

            // Fills the row's content after the highlight, visibility and alpha are set.
            SubtitleFrameBinder.bindSubtitleFrame(binding, data, position)

            // Tapping the current row does nothing. Another row is reported through onFrameClicked
            // only when VipFuncManager.isVip(14) passes, and the panel then opens if it is closed.
            binding.root.onClick {
                if (!isCurrentFrame(data)) {
                    if (VipFuncManager.isVip(14)) {
                        subtitltListCtrlListener?.onFrameClicked(data)
                        if (!isOpen()) {
                            toggleSlide()
                        }
                    } else {
                        DialogHelper.showVipDialog(context, 14)
                    }
                }
            }
        }
    }

    /**
     * Ties a translate request from a row's text lines back to that row's frame and to the VIP
     * gate.
     */
    private inner class FrameTranslateInterceptor(private val frame: SubTitleFrame) : DetailListener {

        /**
         * Returns false when VipFuncManager.isVip(6) passes. Otherwise it shows the VIP dialog and
         * returns true.
         */
        override fun isReady(): Boolean {
            return if (VipFuncManager.isVip(6)) {
                false
            } else {
                DialogHelper.showVipDialog(context, 6)
                true
            }
        }

        /**
         * Reports the frame and opens a closed panel, like a row tap but without the VIP check.
         */
        override fun reset() {
            subtitltListCtrlListener?.onFrameClicked(frame)
            if (!isOpen()) {
                toggleSlide()
            }
        }

    }

    /**
     * A null frame is ignored and the old highlight stays. preIndex is found before currentFrame
     * is replaced, so it is the row highlighted for the old frame. Rows refresh only when there
     * was no previous frame, or when position, start or end time, collected flag, note or line
     * text differ. Then the old and new rows rebind and the list recenters if auto-centering is
     * on. Example: passing an unchanged frame again returns with no rebind and no scroll.
     */
    fun setCurrentFrame(currentFrame: SubTitleFrame?) {
        if (currentFrame == null) {
            return
        }
        val lastFrame = this.currentFrame
        val preIndex = if (lastFrame == null) -1 else subTitleFrames?.indexOfFirst { isCurrentFrame(it) } ?: -1
        val sameFrame = lastFrame == null ||
                lastFrame!!.position != currentFrame.position ||
                lastFrame.startTime != currentFrame.startTime ||
                lastFrame.endTime != currentFrame.endTime
        val sameContent = lastFrame == null ||
                lastFrame.isCollected != currentFrame.isCollected ||
                lastFrame.note != currentFrame.note ||
                lastFrame.linesStr != currentFrame.linesStr
        this.currentFrame = currentFrame
        if (sameFrame || sameContent) {
            if (preIndex >= 0) {
                adapter.notifyItemChanged(preIndex)
            }
            val currentIndex = subTitleFrames?.indexOfFirst { isCurrentFrame(it) } ?: -1
            if (currentIndex >= 0) {
                adapter.notifyItemChanged(currentIndex)
            }
            scrollToCurrentIfAutoCenter()
        }
    }

    /**
     * Every row rebinds because each row's line visibility depends on the mode.
     */
    fun setLineVisible(@LineVisible lineVisible: Int) {
        lineVisibleMode = lineVisible
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets the flag only, with no scroll and no onShowNote. The layout listener applies the offset
     * only when the width goes from 0 to nonzero.
     */
    fun setOpen(open: Boolean) {
        isOpen = open
    }

    /**
     * Adopts the list without copying and rebinds all rows. It does not recenter.
     */
    fun setShowSubtitles(subTitleFrames: MutableList<SubTitleFrame>?) {
        this.subTitleFrames = subTitleFrames
        adapter.notifyDataSetChanged()
    }

    fun setThumbInfoViewVisible(visible: Boolean) {
        binding.thumbInfoView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    /**
     * The title and the thumb info view are shown one at a time.
     */
    fun setTitleViewVisible(visible: Boolean) {
        binding.titleText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.thumbInfoView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun toggleSlide() {
        if (isOpen) {
            closeSlide()
        } else {
            openSlide()
        }
    }

    // Shows the auto-center guide once, the first time the list is visible with content
    fun scheduleAutoCenterCheck() {
        // showSpotlight builds on ActivityStack.topActivity, so nothing is scheduled without one.
        // The check runs just before the keep-center button's next draw, when height and
        // visibility reflect the current layout.
        if (ActivityStack.topActivity != null) {
            OneShotPreDrawListener.add(binding.ivKeepCenter) {
                if (!autoCenterDone && height >= 1 && isAutoCenter() && visibility == VISIBLE) {
                    if (!subTitleFrames.isNullOrEmpty()) {
                        // Marks the guide as done in AppSettings too, so isFuncGuided blocks later
                        // checks beyond this instance.
                        if (!AppSettings.isFuncGuided("SubAutoCenter")) {
                            showSpotlight()
                            autoCenterDone = true
                            AppSettings.setFuncGuided("SubAutoCenter", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs auto-centering on, a current frame, a non-empty list and a visible view. This keeps it
     * from scrolling a hidden list.
     */
    fun scrollToCurrentIfAutoCenter() {
        if (autoCenter) {
            if (currentFrame != null && !subTitleFrames.isNullOrEmpty() && visibility == View.VISIBLE) {
                scrollToCurrentFrame()
            }
        }
    }

    /**
     * Does nothing when already closed, so onShowNote fires only on a real change.
     */
    fun closeSlide() {
        if (isOpen) {
            setSlideClosed()
            isOpen = false
            subtitltListCtrlListener?.onShowNote()
        }
    }

    /**
     * Example: width 400 and closeWidth 60 give a target of 340. scrollContent then scrolls to
     * -340, shifting its content right so that its left 60 pixels stay in view. Nothing happens
     * while width is 0.
     */
    fun scrollToClosePosition() {
        if (width > 0) {
            scrollContentTo(width - closeWidth)
        }
    }

    private fun setSlideClosed() {
        scrollToClosePosition()
        binding.ivOpenCtrl.setImageResource(R.mipmap.ic_arrow_left)
        binding.ivOpenCtrl.imageTintList = selectedTint
    }

    fun isAutoCenter(): Boolean {
        return autoCenter
    }

    /**
     * Compares positions only, so two different frame objects with the same position count as
     * current.
     */
    private fun isCurrentFrame(data: SubTitleFrame): Boolean {
        return currentFrame?.position == data.position
    }

    fun isOpen(): Boolean {
        return isOpen
    }

    fun isShowCollect(): Boolean {
        return showCollect
    }

    /**
     * Unlike scrollToCurrentIfAutoCenter, this ignores autoCenter and visibility.
     */
    fun scrollToCurrentFrame() {
        if (currentFrame != null && !subTitleFrames.isNullOrEmpty()) {
            val position = subTitleFrames?.indexOfFirst { isCurrentFrame(it) } ?: -1
            if (position >= 0) {
                scrollListToPosition(position)
            }
        }
    }

    /**
     * Does nothing when already open, so onShowNote fires only on a real change.
     */
    fun openSlide() {
        if (!isOpen) {
            setSlideOpened()
            isOpen = true
            subtitltListCtrlListener?.onShowNote()
        }
    }

    /**
     * Offset 0 is the fully open position.
     */
    fun resetScroll() {
        scrollContentTo(0)
    }

    private fun setSlideOpened() {
        resetScroll()
        binding.ivOpenCtrl.setImageResource(R.mipmap.ic_arrow_right)
        binding.ivOpenCtrl.imageTintList = normalTint
    }

    /**
     * Turning auto-centering on also schedules the one-time guide check.
     */
    fun updateAutoCenterTint() {
        if (autoCenter) {
            binding.ivKeepCenter.imageTintList = selectedTint
            scheduleAutoCenterCheck()
        } else {
            binding.ivKeepCenter.imageTintList = normalTint
        }
    }

    fun updateCollectTint() {
        binding.ivCollect.imageTintList = if (showCollect) selectedTint else normalTint
    }

    /**
     * While visible, it animates for 500 ms from the scroller's current X. Otherwise it jumps: a
     * zero-length scroll that is then aborted leaves currX at targetX, so a later animation starts
     * from the right place, and scrollContent is moved directly. invalidate makes computeScroll
     * run in both cases.
     */
    private fun scrollContentTo(targetX: Int) {
        if (visibility == View.VISIBLE) {
            val scrollX = scroller.currX
            scroller.startScroll(scrollX, 0, targetX - scrollX, 0, 500)
        } else {
            scroller.startScroll(targetX, 0, 0, 0, 0)
            scroller.abortAnimation()
            binding.scrollContent.scrollTo(-targetX, 0)
        }
        invalidate()
    }

    /**
     * Delegates to RecyclerCenterScroller so the row ends up centered, not just scrolled into
     * view.
     */
    fun scrollListToPosition(position: Int) {
        val layoutManager = binding.rvSubTitle.layoutManager as LinearLayoutManager
        RecyclerCenterScroller.scrollToCenter(position, binding.rvSubTitle, layoutManager)
    }

    /**
     * Applies each animation step with negated values and keeps requesting redraws until
     * computeScrollOffset reports the scroll is finished.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            binding.scrollContent.scrollTo(-scroller.currX, -scroller.currY)
            postInvalidate()
        }
    }

    /**
     * While open, it intercepts only when the detector reports a completed closing fling. Down and
     * move events return false there, so the children still get normal touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isOpen) {
            return gestureDetector.onTouchEvent(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The detector also sees touches that reach this view itself, but the result always comes from
     * super.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isOpen) {
            gestureDetector.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * This runs on visibility changes of ancestors too, because changedView may be a parent.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // from invisible to visible, scroll to current
            scrollToCurrentIfAutoCenter()
            scheduleAutoCenterCheck()
        }
    }

    /**
     * Events sent while detached are missed, so both tints are applied again from the current
     * state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
        this.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        updateAutoCenterTint()
        updateCollectTint()
    }

    /**
     * Unregisters, so no subscriber runs on a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
        this.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Returns whatever RecyclerCenterScroller.visibleCenter reports for the list; the result is
     * nullable by its signature.
     */
    fun getCenterPosition(): Int? {
        return RecyclerCenterScroller.visibleCenter(binding.rvSubTitle,
                binding.rvSubTitle.layoutManager as LinearLayoutManager)
    }

    /**
     * Guides currently shown. Each one is removed from its own onEnded.
     */
    private val spotlights = ArrayList<Spotlight>()
    private val greenColor: ColorStateList? = ColorResolver.getColorStateList2(context, R.color.app_green)
    private val whiteTextColor: ColorStateList? = ColorResolver.getColorStateList2(context, R.color.text_color_white_nor)
    private val invalidTextColor: ColorStateList? = ColorResolver.getColorStateList2(context, R.color.text_color_invalid)

    /**
     * Builds a guide over the top activity that circles ivKeepCenter with a ripple and the overlay
     * layout. The overlay's close button finishes it.
     */
    private fun showSpotlight() {
        // Calls finish on every spotlight still listed before building a new one.
        for (spotlight in spotlights) {
            spotlight.finish()
        }
        val spotlightBinding = GuideSubAutoCenterBinding.inflate(LayoutInflater.from(context))
        val radius = dpToPxFromAppContext(20f).toFloat()
        val rippleColor = context.getColor(R.color.app_light_yellow)
        // lateinit lets the listener and the close-button lambda refer to spotlight before it is
        // assigned.
        lateinit var spotlight: Spotlight
        val target: Target = Target.Builder()
                .setAnchor(binding.ivKeepCenter)
                .setShape(Circle(radius))
                .setEffect(RippleEffect(radius, radius * 3, rippleColor))
                .setOverlay(spotlightBinding.root)
                .setOnTargetListener(object : OnTargetListener {
                    override fun onEnded() {
                    }

                    override fun onStarted() {
                    }
                })
                .build()
        // Anchored to ActivityStack.topActivity, which scheduleAutoCenterCheck checks for before
        // the first call.
        spotlight = Spotlight.Builder(ActivityStack.topActivity!!)
                .setTarget(target)
                .setBackgroundColor(-300409818)
                .setDuration(1000L)
                .setInterpolator(DecelerateInterpolator(2f))
                .setOnSpotlightListener(object : OnSpotlightListener {
                    override fun onEnded() {
                        spotlights.remove(spotlight)
                    }

                    override fun onStarted() {
                    }

                })
                .build()
        spotlights.add(spotlight)
        spotlight.start()
        spotlightBinding.btnClose.setOnClickListener { spotlight.finish() }
    }

    /**
     * Rebuilds only when a guide is still listed, so the new one is laid out against the button's
     * new position. With none listed, a height change shows nothing.
     */
    private fun showPendingSpotlight() {
        if (spotlights.isNotEmpty()) {
            showSpotlight()
        }
    }
}
