/*
 * Binds the views of the home search layout, which is a merge layout with no root of its own.
 * inflate adds its children straight into the given parent and then calls bind on that parent, so
 * the parent becomes the binding's root. bind finds the search row and the hot-search group by id
 * and throws when either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenberia.gsxb.tv.R;

public final class HomePageSearchBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Looked up by the id vfSearchHot and typed only as a ViewGroup.
   */
  @NonNull
  public final ViewGroup llHotSearch;

  public HomePageSearchBinding(@NonNull View rootView, @NonNull RelativeLayout rlSearch, @NonNull ViewGroup llHotSearch) {
    this.rootView = rootView;
    this.rlSearch = rlSearch;
    this.llHotSearch = llHotSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into parent, which becomes the root. */
  @NonNull
  public static HomePageSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_home_page_search, parent);
    return bind(parent);
  }

  @NonNull
  public static HomePageSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so breaking out of this block leaves the id of the first
    // view not found, ready for the error message.
    missingId: {
      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.vfSearchHot;
      ViewGroup llHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (llHotSearch == null) {
        break missingId;
      }

      return new HomePageSearchBinding(rootView, rlSearch, llHotSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
