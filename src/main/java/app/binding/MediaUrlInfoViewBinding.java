/*
 * Holds the views of the media URL info layout: a ScrollView root, a MaterialDivider, and name and
 * description text views. bind resolves the three children in the order divider, tvDescription,
 * tvName, and builds the binding only if all are present. inflate creates the layout and routes
 * its root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.zenberia.gsxb.tv.R;

public final class MediaUrlInfoViewBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  public MediaUrlInfoViewBinding(@NonNull ScrollView rootView, @NonNull MaterialDivider divider,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaUrlInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is false the root is returned
    // detached; when true it is appended to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.media_url_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaUrlInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as MaterialDivider, so a view with this id but another class throws
      // ClassCastException rather than breaking out.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after divider was found, so a layout missing both divider and tvDescription
      // reports divider.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MediaUrlInfoViewBinding((ScrollView) rootView, divider, tvDescription, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
