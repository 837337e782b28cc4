/*
 * Gives typed access to the two children of activity_read_player. bind finds the back ImageView
 * and the SwipeRecyclerView under a RelativeLayout root and builds the binding only when both
 * exist; inflate creates the layout and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ReadPlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final SwipeRecyclerView rvList;

  public ReadPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull SwipeRecyclerView rvList) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the RelativeLayout itself, which bind needs, while a given
    // parent still supplies layout parameters; attaching happens afterwards.
    View root = inflater.inflate(R.layout.activity_read_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so if btnBack is missing, the break leaves R.id.btnBack for
    // the error message and rvList is not searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvList;
      SwipeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new ReadPlayerBinding((RelativeLayout) rootView, btnBack, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
