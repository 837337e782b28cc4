/*
 * Binds the dialog_privacy_policy layout to two SuperButton views and two text views, keeping them
 * with the RelativeLayout root in public final fields. Either inflate overload creates the tree
 * and hands it to bind. bind checks the four ids in order and builds the holder only if every one
 * is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.zenberia.gsxb.tv.R;

public final class PrivacyPolicyBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;

  @NonNull public final SuperButton agreeButton;

  @NonNull public final SuperButton closeButton;

  @NonNull public final TextView contentText;

  @NonNull public final TextView tipText;

  public PrivacyPolicyBinding(
      @NonNull RelativeLayout rootView,
      @NonNull SuperButton agreeButton,
      @NonNull SuperButton closeButton,
      @NonNull TextView contentText,
      @NonNull TextView tipText) {
    this.root = rootView;
    this.agreeButton = agreeButton;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Field names differ from ids: agreeButton comes from tvAgree, closeButton from tvClose,
      // contentText from tvConnent and tipText from tvTipConnent. The looked-up type is inferred
      // from the variable, so a different view class in the layout fails at this assignment at
      // runtime.
      id = R.id.tvAgree;
      SuperButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.tvClose;
      SuperButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvConnent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTipConnent;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new PrivacyPolicyBinding(
          (RelativeLayout) rootView, agreeButton, closeButton, contentText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
