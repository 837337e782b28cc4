/*
 * Binds a subtitle row that adds a check icon beside an included subtitle item. bind finds
 * ivChecked, then the included view, and passes that view to SubtitleItemBinding.bind so its
 * children are resolved by the same rules. The class only binds, so callers supply an already
 * inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;

public final class SubtitleCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * A nested binding, not a view; its getRoot gives the included layout's root.
   */
  @NonNull
  public final SubtitleItemBinding lySubtitleItem;

  public SubtitleCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked,
      @NonNull SubtitleItemBinding lySubtitleItem) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.lySubtitleItem = lySubtitleItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.lySubtitleItem;
      View lySubtitleItem = ViewBindings.findChildViewById(rootView, id);
      if (lySubtitleItem == null) {
        break missingId;
      }
      // Can throw on its own: if the included layout lacks one of its children, the exception
      // names that child's id, not lySubtitleItem.
      SubtitleItemBinding binding_lySubtitleItem = SubtitleItemBinding.bind(lySubtitleItem);

      return new SubtitleCheckBinding((ConstraintLayout) rootView, ivChecked,
          binding_lySubtitleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
