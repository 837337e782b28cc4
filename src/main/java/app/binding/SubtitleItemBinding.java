/*
 * Gives typed access to one subtitle item layout: a ConstraintLayout root with two icons, two
 * SelectableTextView lines, note and time text views, and four children typed only as View. Only
 * bind is provided, so the tree is inflated elsewhere and passed in; SubtitleCheckBinding reaches
 * its included item this way. bind resolves all ten children in declaration order, throws a
 * NullPointerException naming the first missing id, and otherwise returns an immutable holder.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;
import com.jallarix.common.ui.view.SelectableTextView;

public final class SubtitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivPlaying;

  /**
   * Typed as View, so a view of any class with this id is accepted; callers needing more than View
   * methods must cast.
   */
  @NonNull
  public final View lineCollect;

  @NonNull
  public final View lineNote;

  /**
   * The lookup cast requires SelectableTextView, so a plain TextView with this id would throw
   * ClassCastException.
   */
  @NonNull
  public final SelectableTextView tvLine1;

  @NonNull
  public final SelectableTextView tvLine2;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vCurBg;

  @NonNull
  public final View vDividerTop;

  /**
   * Takes the views in field order; bind calls it only after every lookup succeeded.
   */
  public SubtitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNote,
      @NonNull ImageView ivPlaying, @NonNull View lineCollect, @NonNull View lineNote,
      @NonNull SelectableTextView tvLine1, @NonNull SelectableTextView tvLine2,
      @NonNull TextView tvNote, @NonNull TextView tvTime, @NonNull View vCurBg,
      @NonNull View vDividerTop) {
    this.rootView = rootView;
    this.ivNote = ivNote;
    this.ivPlaying = ivPlaying;
    this.lineCollect = lineCollect;
    this.lineNote = lineNote;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvNote = tvNote;
    this.tvTime = tvTime;
    this.vCurBg = vCurBg;
    this.vDividerTop = vDividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, and each id-bearing child must sit below it, since
   * findChildViewById does not test rootView itself.
   */
  @NonNull
  public static SubtitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivNote;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.ivPlaying;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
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

      id = R.id.tvLine1;
      SelectableTextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tvLine2;
      SelectableTextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vCurBg;
      View vCurBg = ViewBindings.findChildViewById(rootView, id);
      if (vCurBg == null) {
        break missingId;
      }

      // Last lookup: if it fails while the nine others are present, the message names vDividerTop.
      id = R.id.vDividerTop;
      View vDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTop == null) {
        break missingId;
      }

      return new SubtitleItemBinding((ConstraintLayout) rootView, ivNote, ivPlaying, lineCollect,
          lineNote, tvLine1, tvLine2, tvNote, tvTime, vCurBg, vDividerTop);
    }
    // getResourceName resolves the id against the root's Resources and gives a package:type/entry
    // string, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
