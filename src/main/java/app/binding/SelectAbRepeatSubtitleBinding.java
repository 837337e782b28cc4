/*
 * Binds the dialog_select_ab_repeat_subtitle layout, rooted in a LinearLayout, to a RecyclerView
 * and four TextViews. The one-argument inflate builds it without a parent, and the three-argument
 * form can add it to one. Both end in bind, which finds the five children by id in order and
 * stores them in public final fields. The first child not found stops bind with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;

public final class SelectAbRepeatSubtitleBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final RecyclerView listView;

  @NonNull public final TextView selectTextOne;

  @NonNull public final TextView selectTextTwo;

  @NonNull public final TextView unselectText;

  @NonNull public final TextView finishedText;

  public SelectAbRepeatSubtitleBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView listView,
      @NonNull TextView selectTextOne,
      @NonNull TextView selectTextTwo,
      @NonNull TextView unselectText,
      @NonNull TextView finishedText) {
    this.root = rootView;
    this.listView = listView;
    this.selectTextOne = selectTextOne;
    this.selectTextTwo = selectTextTwo;
    this.unselectText = unselectText;
    this.finishedText = finishedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectAbRepeatSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAbRepeatSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the addView below attaches it instead, so a null parent with
    // attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.dialog_select_ab_repeat_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAbRepeatSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.rvList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // selectTextOne and selectTextTwo come from tvDesSelect1 and tvDesSelect2. Keep this pairing
      // when editing, because the constructor takes the views by position and swapping two
      // TextView arguments still compiles.
      id = R.id.tvDesSelect1;
      TextView selectTextOne = ViewBindings.findChildViewById(rootView, id);
      if (selectTextOne == null) {
        break missingId;
      }

      id = R.id.tvDesSelect2;
      TextView selectTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (selectTextTwo == null) {
        break missingId;
      }

      id = R.id.tvDesUnselect;
      TextView unselectText = ViewBindings.findChildViewById(rootView, id);
      if (unselectText == null) {
        break missingId;
      }

      id = R.id.tvFinished;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      return new SelectAbRepeatSubtitleBinding(
          (LinearLayout) rootView, listView, selectTextOne, selectTextTwo, unselectText,
          finishedText);
    }
    // If rvList and tvDesSelect1 are found but tvDesSelect2 is not, id is R.id.tvDesSelect2 when
    // the break lands here. The message names that id, and the remaining two views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
