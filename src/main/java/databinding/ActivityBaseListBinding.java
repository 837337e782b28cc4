/*
 * Binds the views of the activity_base_list layout to typed fields. inflate builds the layout and
 * passes it to bind. bind looks up each required child by id, in a fixed order, then builds the
 * object. The layout root is exposed both as rootView and as container, and getRoot returns it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenberia.gsxb.tv.R;

/**
 * Typed references to the activity_base_list layout (list screens): the list, its empty text, and the root to add views to.
 */
public final class ActivityBaseListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /** The root, to which screens add their own views. */
  @NonNull
  public final RelativeLayout container;

  /** Holds the list; screens put header views above it. */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private ActivityBaseListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout listContainer, @NonNull SwipeRecyclerView recyclerView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    // container and rootView are the same object.
    this.container = rootView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false applies the parent's layout params, and
    // the view is added by hand below. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static ActivityBaseListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of the labeled block. Only when all
    // three views are found does the method return.
    missingId: {
      id = R.id.lyContent;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.rvList;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityBaseListBinding((RelativeLayout) rootView, listContainer, recyclerView, emptyView);
    }
    // getResourceName gives the id in package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
