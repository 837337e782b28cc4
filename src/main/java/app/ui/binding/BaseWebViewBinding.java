/*
 * Inflates the base_webview layout and holds typed references to its RelativeLayout root and five
 * children found by ID: a LinearProgressIndicator, a RelativeLayout, two TextViews and a WebView
 * from com.tencent.smtt.sdk. Both inflate overloads end in bind, which resolves every child in a
 * fixed order and builds the holder, or throws a NullPointerException naming the first ID it could
 * not find. Callers show getRoot and reach children through the public final fields, which are set
 * once in the constructor and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tencent.smtt.sdk.WebView;
import com.jallarix.common.R;

public final class BaseWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator pbProgress;

  @NonNull
  public final RelativeLayout rlWebNotFound;

  @NonNull
  public final TextView tvWebLoadFail;

  @NonNull
  public final TextView tvWebReload;

  /**
   * This is the com.tencent.smtt.sdk WebView, not android.webkit.WebView; SystemWebViewBinding
   * binds the platform class under the same set of IDs.
   */
  @NonNull
  public final WebView wvWeb;

  public BaseWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator pbProgress, @NonNull RelativeLayout rlWebNotFound,
      @NonNull TextView tvWebLoadFail, @NonNull TextView tvWebReload, @NonNull WebView wvWeb) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.rlWebNotFound = rlWebNotFound;
    this.tvWebLoadFail = tvWebLoadFail;
    this.tvWebReload = tvWebReload;
    this.wvWeb = wvWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned View the layout root,
    // since LayoutInflater returns the parent instead when told to attach. The parent is still
    // passed so it can build the root's layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.pbProgress;
      LinearProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rlWebNotFound;
      RelativeLayout rlWebNotFound = ViewBindings.findChildViewById(rootView, id);
      if (rlWebNotFound == null) {
        break missingId;
      }

      id = R.id.tvWebLoadFail;
      TextView tvWebLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvWebLoadFail == null) {
        break missingId;
      }

      id = R.id.tvWebReload;
      TextView tvWebReload = ViewBindings.findChildViewById(rootView, id);
      if (tvWebReload == null) {
        break missingId;
      }

      id = R.id.wvWeb;
      WebView wvWeb = ViewBindings.findChildViewById(rootView, id);
      if (wvWeb == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException, and only after all five lookups have passed.
      return new BaseWebViewBinding((RelativeLayout) rootView, pbProgress, rlWebNotFound,
          tvWebLoadFail, tvWebReload, wvWeb);
    }
    // id still holds the ID whose lookup failed, so only the first missing child is reported; a
    // missing tvWebReload, for instance, gives a message ending in its package-qualified name of
    // the form package:id/tvWebReload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
