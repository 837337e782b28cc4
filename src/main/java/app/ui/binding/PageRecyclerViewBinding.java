/*
 * Inflates the page_recycler_view layout and binds its FrameLayout root to a PtrFrameLayout and a
 * SwipeRecyclerView found by ID. The only inflate overload takes a parent and an attach flag, so a
 * detached view needs null and false passed explicitly. bind checks prPull then rvPageList and
 * either returns the holder or throws a NullPointerException naming the first missing ID.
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
    // Attach is false so the call returns the inflated root; a non-null parent only supplies
    // layout params. With attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.page_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRecyclerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.prPull;
      PtrFrameLayout prPull = ViewBindings.findChildViewById(rootView, id);
      if (prPull == null) {
        break missingId;
      }

      id = R.id.rvPageList;
      SwipeRecyclerView rvPageList = ViewBindings.findChildViewById(rootView, id);
      if (rvPageList == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException after both lookups
      // succeed.
      return new PageRecyclerViewBinding((FrameLayout) rootView, prPull, rvPageList);
    }
    // id holds the ID of the failed lookup, so a missing prPull is reported without rvPageList
    // ever being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
