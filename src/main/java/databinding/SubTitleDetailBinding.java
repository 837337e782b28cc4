/*
 * Binds the subtitle detail layout to typed fields so screens reach its list and fast scroller
 * without looking up ids themselves. The inflate overloads build the view tree and then hand it to
 * bind, which finds both required children by id and builds the binding. If either child is
 * absent, bind throws instead of returning a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jallarix.common.ui.view.SubTitleNoteList;
import com.zenberia.gsxb.tv.R;
import fastscroll.FastScroller;

/**
 * Typed references to the activity_sub_title_detail layout: the subtitle list with its fast scroller.
 */
public final class SubTitleDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SubTitleNoteList recyclerView;

  @NonNull
  public final FastScroller fastScroller;

  private SubTitleDetailBinding(@NonNull RelativeLayout rootView, @NonNull SubTitleNoteList recyclerView, @NonNull FastScroller fastScroller) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.fastScroller = fastScroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so the view passed to bind is always the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_sub_title_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static SubTitleDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block names the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.rvList;
      SubTitleNoteList recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fastScroller;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      // Both children were found; the cast requires the layout's root to be a RelativeLayout.
      return new SubTitleDetailBinding((RelativeLayout) rootView, recyclerView, fastScroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
