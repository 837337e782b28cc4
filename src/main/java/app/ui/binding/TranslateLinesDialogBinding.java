/*
 * Inflates the dialog_translate_with_lines layout and binds its FrameLayout root to a single
 * SwipeRecyclerView found by ID. Both inflate overloads go through bind, which returns the holder
 * when rvList exists and otherwise throws a NullPointerException carrying rvList's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallarix.common.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class TranslateLinesDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRecyclerView rvList;

  public TranslateLinesDialogBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateLinesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateLinesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, is returned because attach is false here. A true attachToParent
    // then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_translate_with_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateLinesDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.rvList;
      SwipeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException after rvList is
      // found.
      return new TranslateLinesDialogBinding((FrameLayout) rootView, rvList);
    }
    // Only one lookup exists, so the message can name only rvList, as package:id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
