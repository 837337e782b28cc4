/*
 * Binds the dialog_mode_changed layout, whose root is a ConstraintLayout, to a LinearLayout and a
 * title TextView. The one-argument inflate creates the tree without a parent. bind looks up both
 * children by id and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;

public final class ModeChangedBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final LinearLayout selectsLayout;

  @NonNull public final TextView titleText;

  public ModeChangedBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout selectsLayout,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.selectsLayout = selectsLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModeChangedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no parent layout params apply and the returned root is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeChangedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mode_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeChangedBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.lySelects;
      LinearLayout selectsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectsLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ModeChangedBinding((ConstraintLayout) rootView, selectsLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
