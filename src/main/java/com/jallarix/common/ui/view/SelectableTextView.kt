/*
 * A text view that lets users select text and act on it, and turns short taps on a word into a
 * highlighted, translated word. Touches go through onTouchEvent, which measures how long each
 * press lasted: short presses are consumed there and, when clickTranslate is on, resolved to the
 * tapped word, while longer presses fall through to the platform's own selection handling. A
 * selection opens a custom action mode whose menu is rebuilt in onPrepareActionMode and whose
 * clicks are dispatched in onActionItemClicked. Every path ends in finishSelection, which closes
 * the action mode, drops the selection and clears focus, and the view listens on the event bus
 * only while attached.
 */
package com.jallarix.common.ui.view

import android.content.Context
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatEditText
import app.flags.FeatureFlags
import app.ui.booleanOrFalse
import app.listener.ActionMenuListener
import app.listener.DetailListener
import app.media2.WordTouchResolver
import app.util.StringUtils
import app.text.trimText
import app.translate.NewWordManager
import app.translate2.WordTranslationDialog
import app.util.ClipboardUtils
import app.util.EventBusHelper
import app.util.StringUtils2
import com.jallarix.common.R
import com.jallarix.common.model.EventActivityClicked
import com.jallarix.common.model.EventPauseVideoBecauseCover
import com.jallarix.common.model.MatchedWord
import com.jallarix.common.ui.activity.webview.WebviewActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class SelectableTextView(context: Context, attrs: AttributeSet?) :
  AppCompatEditText(context, attrs) {
  /**
   * Maps a touch event to the word under it; used only for short taps while clickTranslate is on.
   */
  private val wordMatcher: WordTouchResolver = WordTouchResolver()
  /**
   * Set in onCreateActionMode and cleared in onDestroyActionMode, so it is non-null exactly while
   * a selection menu is open.
   */
  private var actionMode: ActionMode? = null
  /**
   * When true, short taps translate the tapped word; when false, a translate item is offered in
   * the selection menu instead.
   */
  private var clickTranslate: Boolean = true
  /**
   * Despite its name, this is true after an ACTION_UP that came no later than the long-press
   * timeout after ACTION_DOWN, and it stays set until the next ACTION_DOWN.
   */
  private var longPressed = false
  private var lastTouchTime: Long = 0

  private var translateInterceptor: DetailListener? = null

  /**
   * Returns an empty string when nothing is selected or the selection is collapsed, including the
   * -1 bounds used when there is no selection.
   */
  private fun getSelectedText(): String {
    val start = selectionStart
    val end = selectionEnd
    var selectedText = ""
    if (end > start) {
      selectedText = text?.subSequence(start, end).toString()
    }
    return selectedText
  }

  init {
    setTextIsSelectable(true)
    setOnKeyListener(null)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      focusable = View.NOT_FOCUSABLE
    }
    isFocusableInTouchMode = true
    setCustomSelectionActionModeCallback(object : ActionMode.Callback {
      override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        actionMode = mode
        EventBusHelper.post2(EventPauseVideoBecauseCover())
        return true
      }

      // The menu is cleared and rebuilt on each prepare so its items match the current selection
      // and flags. For example, with clickTranslate false and "don't" selected, the apostrophe is
      // stripped to give "dont", and the translate item appears only if countLetters reports 4 for
      // those 4 characters.
      override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val word = trimText(getSelectedText()).toString()
        if (menu != null) {
          menu.clear()
          if (!clickTranslate) {
            val word2 = StringUtils.replace(word, "'", "")
            if (StringUtils2.countLetters(word2) == word2.length) {
              menu.add(0, R.id.action_translate, 0, "翻译")?.isEnabled = true
            }
          }
          // The two web search items are left out while FeatureFlags.overrideEnabled is set,
          // whereas copy and cancel are always added.
          if (!FeatureFlags.overrideEnabled) {
            menu.add(0, R.id.action_word_search, 0, "查词")?.isEnabled = true
            menu.add(0, R.id.action_baidu_search, 0, "百度")?.isEnabled = true
          }
          menu.add(0, R.id.action_copy, 0, "拷贝")?.isEnabled = true
          menu.add(0, R.id.action_cancel, 0, "取消")?.isEnabled = true
        }
        return true
      }

      // Runs however the mode ends, including through finish in finishSelection, so actionMode
      // never points at a closed mode.
      override fun onDestroyActionMode(mode: ActionMode?) {
        actionMode = null
        clearFocus()
      }

      // Each branch reads the selection before finishSelection removes it; cancel and any
      // unmatched id do nothing but finish.
      override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
          R.id.action_copy -> {
            val word = getSelectedText()
            ClipboardUtils.copy(word)
          }
          R.id.action_word_search -> {
            val word = getSelectedText()
            if (!StringUtils.isBlank(word)) {
              WebviewActivity.searchYoudao(context, word)
            }
          }
          R.id.action_baidu_search -> {
            val word = getSelectedText()
            if (!StringUtils.isBlank(word)) {
              WebviewActivity.searchBaidu(context, word)
            }
          }
          R.id.action_new_word_add -> {
            val word = getSelectedText()
            if (!StringUtils.isBlank(word)) {
              NewWordManager.addWord("en", word)
            }
          }
          R.id.action_new_word_delete -> {
            val word = getSelectedText()
            if (!StringUtils.isBlank(word)) {
              NewWordManager.removeWord(word, false)
            }
          }
          R.id.action_translate -> {
            val word = trimText(getSelectedText()).toString()
            if (!StringUtils.isBlank(word)) {
              // The dialog is shown only when the interceptor is not reported ready; otherwise the
              // translation is left to the interceptor.
              if (!translateInterceptor?.isReady().booleanOrFalse()) {
                WordTranslationDialog.showTranslation(word, null)
              }
            }
          }
        }
        finishSelection(mode)
        return true
      }
    })
  }

  fun setActionMenuListener(listener: ActionMenuListener?) {
  }

  fun setClickTranslate(clickTranslate: Boolean) {
    this.clickTranslate = clickTranslate
  }

  fun setTranslateInterceptor(translateInterceptor: DetailListener) {
    this.translateInterceptor = translateInterceptor
  }

  private fun removeHighlight(span: BackgroundColorSpan) {
    try {
      text?.removeSpan(span)
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  /**
   * Registration is tied to window attachment so the bus keeps no reference to a detached view.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    EventBusHelper.register(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    EventBusHelper.unregister(this)
  }

  /**
   * A click elsewhere in the activity closes an open selection menu.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: EventActivityClicked) {
    if (actionMode != null) {
      finishSelection(null)
    }
  }

  /**
   * Uses the mode passed in by the callback, or else the stored one, so outside callers such as
   * the event handler can pass null.
   */
  fun finishSelection(mode: ActionMode?) {
    (mode ?: actionMode)?.finish()
    Selection.removeSelection(text)
    clearFocus()
  }

  // A selection that shows up right after a tap handled in onTouchEvent is dropped
  override fun onSelectionChanged(selStart: Int, selEnd: Int) {
    super.onSelectionChanged(selStart, selEnd)
    // Collapsed or missing selections, where start is negative or not below end, are ignored.
    if (selStart < 0 || selStart >= selEnd) {
      return
    }
    if (longPressed) finishSelection(null)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    val action = event?.action
    // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Example with a 500 ms long-press timeout: an up
    // 200 ms after the down sets longPressed, so the event is consumed here, while an 800 ms hold
    // leaves it false and the platform starts its own selection.
    if (action == 0) {
      lastTouchTime = System.currentTimeMillis()
      longPressed = false
    } else if (action == 1) {
      longPressed = (System.currentTimeMillis() - lastTouchTime) <= ViewConfiguration.getLongPressTimeout()
      if (longPressed) {
        onVisibilityChanged(this, View.GONE)
        callOnClick()
      }
    }
    if (longPressed) {
      event?.let {
        if (clickTranslate) {
          // A blank or missing word resets the interceptor instead of highlighting and
          // translating.
          val word = wordMatcher.findWordAtTouch(this, it)
          if (null != word?.word && !StringUtils.isBlank(word.word)) {
            highlightWord(word)
            if (!translateInterceptor?.isReady().booleanOrFalse()) {
              WordTranslationDialog.showTranslation(word.word, null)
            }
          } else {
            translateInterceptor?.reset()
          }
        }
      }
      // Any selection the tap left behind is dropped.
      finishSelection(null)
    }
    // Short taps return true without reaching the superclass. All other events go to the
    // superclass, and if it throws, true is returned so the gesture still counts as handled.
    return if (longPressed) {
      longPressed
    } else {
      var ret = true
      try {
        ret = super.onTouchEvent(event)
      } catch (e: Throwable) {
        e.printStackTrace()
      }
      ret
    }
  }

  /**
   * Paints the word's range blue for 500 ms. The span is set only when from is non-negative and
   * below to: from 3 and to 7 cover characters 3 to 6, while from 7 and to 7 set nothing, so the
   * delayed removal then has nothing to remove.
   */
  fun highlightWord(word: MatchedWord) {
    val span = BackgroundColorSpan(resources.getColor(R.color.app_blue))
    val start = word.to
    val end = word.from
    if (end in 0..(start - 1)) {
      try {
        text?.setSpan(span, word.from, word.to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
    postDelayed({
      removeHighlight(span)
    }, 500)
  }
}
