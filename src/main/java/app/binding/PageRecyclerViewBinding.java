/*
 * Binds the paged list layout, whose FrameLayout root holds a PtrFrameLayout and a
 * SwipeRecyclerView. inflate builds the tree and hands it to bind. bind finds prPull, then
 * rvPageList, and throws a NullPointerException with the resource name of whichever is missing
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class PageRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PtrFrameLayout prPull;

  @NonNull
  public final SwipeRecyclerView rvPageList;

  public PageRecyclerViewBinding(@NonNull FrameLayout rootView, @NonNull PtrFrameLayout prPull,
      @NonNull SwipeRecyclerView rvPageList) {
    this.rootView = rootView;
    this.prPull = prPull;
    this.rvPageList = rvPageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is done by addView below, so the binding's
    // root is always the inflated FrameLayout. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.gs_page_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRecyclerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.prPull;
      PtrFrameLayout prPull = ViewBindings.findChildViewById(rootView, id);
      if (prPull == null) {
        break missingId;
      }

      // Looked up from rootView, not from prPull, so it is found wherever it sits in the tree
      // under the root.
      id = R.id.rvPageList;
      SwipeRecyclerView rvPageList = ViewBindings.findChildViewById(rootView, id);
      if (rvPageList == null) {
        break missingId;
      }

      return new PageRecyclerViewBinding((FrameLayout) rootView, prPull, rvPageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
