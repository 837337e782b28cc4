/*
 * Binds activity_subtitle_line_visible_set, whose ConstraintLayout root must contain a
 * BaseSelectView with ID vSelect. inflate builds the tree and calls bind, which either returns the
 * binding or throws naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;
import com.zenberia.gsxb.ui.view.BaseSelectView;

public final class SubtitleLineVisibleSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseSelectView vSelect;

  public SubtitleLineVisibleSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseSelectView vSelect) {
    this.rootView = rootView;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleLineVisibleSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleLineVisibleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the result as the layout root, so the cast in bind applies to the
    // ConstraintLayout; a parent only supplies layout parameters before the optional manual
    // addView.
    View root = inflater.inflate(R.layout.activity_subtitle_line_visible_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleLineVisibleSetBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labeled block has one exit to the error path: an absent
    // vSelect leaves id at R.id.vSelect for the message.
    missingId: {
      id = R.id.vSelect;
      BaseSelectView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      return new SubtitleLineVisibleSetBinding((ConstraintLayout) rootView, vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
