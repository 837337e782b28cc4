/*
 * Inflates the dialog_vertical_bottons layout and binds its ConstraintLayout root to a
 * LinearLayout and three TextViews found by ID. The only inflate overload takes a parent and an
 * attach flag, and it always hands the inflated root to bind. bind looks the four children up in
 * order and either returns a holder with fixed fields or throws a NullPointerException naming the
 * first ID it could not find.
 */
package app.ui.binding;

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

import com.jallarix.common.R;

public final class VerticalButtonsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvTitle;

  public VerticalButtonsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lyButtons, @NonNull TextView tvMessage1, @NonNull TextView tvMessage2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lyButtons = lyButtons;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalButtonsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of the parent; the parent, if
    // given, only shapes layout params. attachToParent true requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_vertical_bottons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalButtonsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    // The order is lyButtons, tvMessage1, tvMessage2, tvTitle, and id is reassigned before each
    // step so the error path reports the step that failed.
    missingId: {
      id = R.id.lyButtons;
      LinearLayout lyButtons = ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException after all
      // four lookups succeed.
      return new VerticalButtonsDialogBinding((ConstraintLayout) rootView, lyButtons, tvMessage1,
          tvMessage2, tvTitle);
    }
    // A missing tvMessage1, for example, stops the block before tvMessage2 and tvTitle, so the
    // message names only tvMessage1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
