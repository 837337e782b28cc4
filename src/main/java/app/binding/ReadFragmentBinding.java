package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;
import com.zenberia.gsxb.ui.view.MediaListItemView;

/**
 * Binding for fragment_read, whose only required child is vList.
 */
public final class ReadFragmentBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;

  @NonNull public final MediaListItemView listItem;

  public ReadFragmentBinding(@NonNull RelativeLayout rootView, @NonNull MediaListItemView listItem) {
    this.root = rootView;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of this binding.
   *
   * @param inflater the inflater.
   * @param parent the parent view group. If {@code attachToParent}
   *     is true, the inflated view will become a child of this
   *     view group. If {@code attachToParent} is false, the inflated
   *     view will not be attached to a parent.
   * @param attachToParent whether to attach.
   *
   * @return the inflated binding instance.
   */
  @NonNull
  public static ReadFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFragmentBinding bind(@NonNull View rootView) {
    // With a single view there is no chain of lookups, so the missing-id check is done inline
    // instead of through a labeled block.
    int id = R.id.vList;
    MediaListItemView listItem = ViewBindings.findChildViewById(rootView, id);
    if (listItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout or this cast throws.
    return new ReadFragmentBinding((RelativeLayout) rootView, listItem);
  }
}
