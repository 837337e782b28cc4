/*
 * Wraps the activity_my_purchase view tree: a RelativeLayout root and one paged recycler view
 * found by the id rvList. Callers inflate through either overload, which ends in bind, or call
 * bind on a tree they already hold. If rvList cannot be found, bind throws with the id's resource
 * name.
 */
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
import com.zenberia.gsxb.ui.view.GsPageRecyclerView;

public final class MyPurchaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GsPageRecyclerView rvList;

  public MyPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull GsPageRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to the parent afterwards only if asked; asking
   * with a null parent makes the addView call fail.
   */
  @NonNull
  public static MyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvList;
      // The declared type is checked at this assignment, so a view of another class under rvList
      // raises ClassCastException rather than returning null.
      GsPageRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new MyPurchaseBinding((RelativeLayout) rootView, rvList);
    }
    // Converts the failed id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
