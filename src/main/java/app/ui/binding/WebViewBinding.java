/*
 * Inflates the activity_webview layout and binds its FrameLayout root to one child FrameLayout
 * found by ID. Both inflate overloads end in bind, which returns the holder when
 * lyWebViewContainer exists and otherwise throws a NullPointerException with its resource name.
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

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout lyWebViewContainer;

  public WebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lyWebViewContainer) {
    this.rootView = rootView;
    this.lyWebViewContainer = lyWebViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the layout root itself is returned, with any parent only supplying layout
    // params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.lyWebViewContainer;
      FrameLayout lyWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyWebViewContainer == null) {
        break missingId;
      }

      // The root and the container are both FrameLayouts, but they are different views; the root
      // must be a FrameLayout or this cast throws ClassCastException.
      return new WebViewBinding((FrameLayout) rootView, lyWebViewContainer);
    }
    // With a single lookup, the only possible message names lyWebViewContainer, in the form
    // package:id/lyWebViewContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
