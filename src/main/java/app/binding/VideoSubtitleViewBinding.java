/*
 * Binds thirteen id-named views of a ConstraintLayout-rooted tree to final fields, and exposes the
 * root a second time as container. Those views include two SelectableTextView lines, several
 * ImageViews, plain Views and nested layouts. inflate creates the tree from the layout and passes
 * it to bind. bind either returns a binding with every field set or throws, naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;
import com.jallarix.common.ui.view.SelectableTextView;

public final class VideoSubtitleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHideNote;

  @NonNull
  public final ImageView btnShowNote;

  /**
   * Same object as rootView: bind takes it from the passed root, not from a child lookup. It
   * therefore cannot be missing, but it requires the root to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivSubtitleMenu;

  /**
   * Typed only as View, so any widget under this id satisfies bind; the same holds for lineNote.
   */
  @NonNull
  public final View lineCollect;

  @NonNull
  public final View lineNote;

  @NonNull
  public final RelativeLayout lyAllSubs;

  @NonNull
  public final LinearLayout lyNoteInfo;

  @NonNull
  public final LinearLayout lySubtitleLine;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvRepeatNum;

  @NonNull
  public final SelectableTextView tvSubTitleLine1;

  @NonNull
  public final SelectableTextView tvSubTitleLine2;

  @NonNull
  public final TextView tvSubtitleIndex;

  public VideoSubtitleViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnHideNote,
      @NonNull ImageView btnShowNote, @NonNull ConstraintLayout container,
      @NonNull ImageView ivSubtitleMenu, @NonNull View lineCollect, @NonNull View lineNote,
      @NonNull RelativeLayout lyAllSubs, @NonNull LinearLayout lyNoteInfo,
      @NonNull LinearLayout lySubtitleLine, @NonNull TextView tvNote, @NonNull TextView tvRepeatNum,
      @NonNull SelectableTextView tvSubTitleLine1, @NonNull SelectableTextView tvSubTitleLine2,
      @NonNull TextView tvSubtitleIndex) {
    this.rootView = rootView;
    this.btnHideNote = btnHideNote;
    this.btnShowNote = btnShowNote;
    this.container = container;
    this.ivSubtitleMenu = ivSubtitleMenu;
    this.lineCollect = lineCollect;
    this.lineNote = lineNote;
    this.lyAllSubs = lyAllSubs;
    this.lyNoteInfo = lyNoteInfo;
    this.lySubtitleLine = lySubtitleLine;
    this.tvNote = tvNote;
    this.tvRepeatNum = tvRepeatNum;
    this.tvSubTitleLine1 = tvSubTitleLine1;
    this.tvSubTitleLine2 = tvSubTitleLine2;
    this.tvSubtitleIndex = tvSubtitleIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and attaches by hand when attachToParent is true, which needs a non-null
   * parent. With false, parent only supplies layout params, and null is accepted.
   */
  @NonNull
  public static VideoSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_subtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding on each call. Two binds on the same tree yield distinct objects holding
   * the same view references.
   */
  @NonNull
  public static VideoSubtitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnHideNote;
      ImageView btnHideNote = ViewBindings.findChildViewById(rootView, id);
      if (btnHideNote == null) {
        break missingId;
      }

      id = R.id.btnShowNote;
      ImageView btnShowNote = ViewBindings.findChildViewById(rootView, id);
      if (btnShowNote == null) {
        break missingId;
      }

      // This cast runs after the first two lookups. A non-ConstraintLayout root with both note
      // buttons present throws ClassCastException here, before the later ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivSubtitleMenu;
      ImageView ivSubtitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleMenu == null) {
        break missingId;
      }

      id = R.id.lineCollect;
      View lineCollect = ViewBindings.findChildViewById(rootView, id);
      if (lineCollect == null) {
        break missingId;
      }

      id = R.id.lineNote;
      View lineNote = ViewBindings.findChildViewById(rootView, id);
      if (lineNote == null) {
        break missingId;
      }

      id = R.id.lyAllSubs;
      RelativeLayout lyAllSubs = ViewBindings.findChildViewById(rootView, id);
      if (lyAllSubs == null) {
        break missingId;
      }

      id = R.id.lyNoteInfo;
      LinearLayout lyNoteInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyNoteInfo == null) {
        break missingId;
      }

      id = R.id.lySubtitleLine;
      LinearLayout lySubtitleLine = ViewBindings.findChildViewById(rootView, id);
      if (lySubtitleLine == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvRepeatNum;
      TextView tvRepeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatNum == null) {
        break missingId;
      }

      // The two SelectableTextView lines are found by distinct ids in this order, so if both are
      // absent the message names tvSubTitleLine1.
      id = R.id.tvSubTitleLine1;
      SelectableTextView tvSubTitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleLine1 == null) {
        break missingId;
      }

      id = R.id.tvSubTitleLine2;
      SelectableTextView tvSubTitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleLine2 == null) {
        break missingId;
      }

      id = R.id.tvSubtitleIndex;
      TextView tvSubtitleIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleIndex == null) {
        break missingId;
      }

      // rootView and container receive the same object, cast twice from the passed root.
      return new VideoSubtitleViewBinding((ConstraintLayout) rootView, btnHideNote, btnShowNote,
          container, ivSubtitleMenu, lineCollect, lineNote, lyAllSubs, lyNoteInfo, lySubtitleLine,
          tvNote, tvRepeatNum, tvSubTitleLine1, tvSubTitleLine2, tvSubtitleIndex);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName expands it
    // to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
