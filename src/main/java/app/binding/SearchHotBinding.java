/*
 * Binds the hot-search item layout, a merge layout whose single TextView is added straight into
 * the caller's parent. inflate therefore needs a non-null parent; it inflates into it and binds
 * the parent itself as the root. bind throws with the id's resource name when the text view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenberia.gsxb.tv.R;

public final class SearchHotBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvHotSearch;

  public SearchHotBinding(@NonNull View rootView, @NonNull TextView tvHotSearch) {
    this.rootView = rootView;
    this.tvHotSearch = tvHotSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into parent, which becomes the root. */
  @NonNull
  public static SearchHotBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own to return, so inflating it without a parent cannot
    // work; this check fails early with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHotSearch;
      TextView tvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearch == null) {
        break missingId;
      }

      return new SearchHotBinding(rootView, tvHotSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
