/*
 * Gives one screen typed access to ten row views declared in activity_player_set under a
 * ScrollView root. The inflate overloads create the layout and hand its root to bind. bind looks
 * up every row by ID and calls the constructor only once all ten exist, so an instance it returns
 * never holds a null field. The field names drop the stv prefix that the resource IDs carry.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.zenberia.gsxb.tv.R;

public final class PlayerSetBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; bind casts the view it is given to
   * ScrollView, so binding a root of another type throws ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final SuperTextView episodeSingleLoop;

  @NonNull
  public final SuperTextView fullscreenAutoHideToolbar;

  @NonNull
  public final SuperTextView lineVisibleSet;

  @NonNull
  public final SuperTextView showSubtitleIndex;

  @NonNull
  public final SuperTextView singleLoopRepeatNum;

  @NonNull
  public final SuperTextView soundKeyDoubleClickNextSub;

  @NonNull
  public final SuperTextView subListVisible;

  @NonNull
  public final SuperTextView switchUpstagePausePlayback;

  @NonNull
  public final SuperTextView tabPause;

  @NonNull
  public final SuperTextView textSizeSet;

  /**
   * Stores the references exactly as passed; the NonNull annotations are not checked at runtime,
   * so calling this directly with null skips the guarantee that bind provides.
   */
  public PlayerSetBinding(@NonNull ScrollView rootView, @NonNull SuperTextView episodeSingleLoop,
      @NonNull SuperTextView fullscreenAutoHideToolbar, @NonNull SuperTextView lineVisibleSet,
      @NonNull SuperTextView showSubtitleIndex, @NonNull SuperTextView singleLoopRepeatNum,
      @NonNull SuperTextView soundKeyDoubleClickNextSub, @NonNull SuperTextView subListVisible,
      @NonNull SuperTextView switchUpstagePausePlayback, @NonNull SuperTextView tabPause,
      @NonNull SuperTextView textSizeSet) {
    this.rootView = rootView;
    this.episodeSingleLoop = episodeSingleLoop;
    this.fullscreenAutoHideToolbar = fullscreenAutoHideToolbar;
    this.lineVisibleSet = lineVisibleSet;
    this.showSubtitleIndex = showSubtitleIndex;
    this.singleLoopRepeatNum = singleLoopRepeatNum;
    this.soundKeyDoubleClickNextSub = soundKeyDoubleClickNextSub;
    this.subListVisible = subListVisible;
    this.switchUpstagePausePlayback = switchUpstagePausePlayback;
    this.tabPause = tabPause;
    this.textSizeSet = textSizeSet;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout parameters from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root itself rather than
    // parent, and a given parent only supplies layout parameters. Adding the view afterwards keeps
    // bind working on the ScrollView; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because id is
    // assigned before every search, it still holds the failing ID after the break. With the first
    // eight rows present and stvTabPause missing, the message names stvTabPause, and
    // stvTextSizeSet is never searched.
    missingId: {
      id = R.id.stvEpisodeSingleLoop;
      SuperTextView episodeSingleLoop = ViewBindings.findChildViewById(rootView, id);
      if (episodeSingleLoop == null) {
        break missingId;
      }

      id = R.id.stvFullscreenAutoHideToolbar;
      SuperTextView fullscreenAutoHideToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenAutoHideToolbar == null) {
        break missingId;
      }

      id = R.id.stvLineVisibleSet;
      SuperTextView lineVisibleSet = ViewBindings.findChildViewById(rootView, id);
      if (lineVisibleSet == null) {
        break missingId;
      }

      id = R.id.stvShowSubtitleIndex;
      SuperTextView showSubtitleIndex = ViewBindings.findChildViewById(rootView, id);
      if (showSubtitleIndex == null) {
        break missingId;
      }

      id = R.id.stvSingleLoopRepeatNum;
      SuperTextView singleLoopRepeatNum = ViewBindings.findChildViewById(rootView, id);
      if (singleLoopRepeatNum == null) {
        break missingId;
      }

      id = R.id.stvSoundKeyDoubleClickNextSub;
      SuperTextView soundKeyDoubleClickNextSub = ViewBindings.findChildViewById(rootView, id);
      if (soundKeyDoubleClickNextSub == null) {
        break missingId;
      }

      id = R.id.stvSubListVisible;
      SuperTextView subListVisible = ViewBindings.findChildViewById(rootView, id);
      if (subListVisible == null) {
        break missingId;
      }

      id = R.id.stvSwitchUpstagePausePlayback;
      SuperTextView switchUpstagePausePlayback = ViewBindings.findChildViewById(rootView, id);
      if (switchUpstagePausePlayback == null) {
        break missingId;
      }

      id = R.id.stvTabPause;
      SuperTextView tabPause = ViewBindings.findChildViewById(rootView, id);
      if (tabPause == null) {
        break missingId;
      }

      id = R.id.stvTextSizeSet;
      SuperTextView textSizeSet = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSet == null) {
        break missingId;
      }

      return new PlayerSetBinding((ScrollView) rootView, episodeSingleLoop,
          fullscreenAutoHideToolbar, lineVisibleSet, showSubtitleIndex, singleLoopRepeatNum,
          soundKeyDoubleClickNextSub, subListVisible, switchUpstagePausePlayback, tabPause,
          textSizeSet);
    }
    // getResourceName gives the full package:type/name form of the ID, so the exception message
    // points at the exact view absent from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
