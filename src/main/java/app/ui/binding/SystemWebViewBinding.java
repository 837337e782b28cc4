/*
 * Inflates the system_webview layout and binds its RelativeLayout root to a ProgressBar, a
 * RelativeLayout, two TextViews and a platform android.webkit.WebView, all found by ID. The field
 * names and lookup order match BaseWebViewBinding, but the progress and WebView types differ. Both
 * inflate overloads go through bind, which builds the holder only when all five children exist and
 * otherwise throws a NullPointerException naming the first ID missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallarix.common.R;

public final class SystemWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlWebNotFound;

  @NonNull
  public final TextView tvWebLoadFail;

  @NonNull
  public final TextView tvWebReload;

  /**
   * android.webkit.WebView, unlike the com.tencent.smtt.sdk WebView in BaseWebViewBinding.
   */
  @NonNull
  public final WebView wvWeb;

  public SystemWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull RelativeLayout rlWebNotFound,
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
  public static SystemWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated root is returned rather than the parent; the parent
    // still shapes layout params. When attachToParent is true the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.system_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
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

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException after
      // all five lookups pass.
      return new SystemWebViewBinding((RelativeLayout) rootView, pbProgress, rlWebNotFound,
          tvWebLoadFail, tvWebReload, wvWeb);
    }
    // Lookups stop at the first null, so id names only that view; if pbProgress is missing, the
    // remaining four are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
