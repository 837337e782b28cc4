/*
 * Wraps the activity_set layout: a NestedScrollView root with eleven required children, one
 * button, nine rows and one TextView, each exposed as a final field. Creation flows from inflate
 * to bind to the constructor. bind fills the fields only if every child is found and otherwise
 * throws before any object exists, so a binding is either complete or not created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zenberia.gsxb.tv.R;

public final class SetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to NestedScrollView, so binding a root of a
   * different class throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The only SuperButton among the lookups. findChildViewById is generic, so the cast to this type
   * happens at the assignment in bind, and a view of another class under this ID fails there with
   * ClassCastException.
   */
  @NonNull
  public final SuperButton btnLogOutLogin;

  @NonNull
  public final SuperTextView stvAboutUs;

  @NonNull
  public final SuperTextView stvAccountWrittenOff;

  @NonNull
  public final SuperTextView stvClearCache;

  @NonNull
  public final SuperTextView stvCooperation;

  @NonNull
  public final SuperTextView stvExportLog;

  @NonNull
  public final SuperTextView stvFeedback;

  @NonNull
  public final SuperTextView stvPlayerSet;

  @NonNull
  public final SuperTextView stvPrivacyAgreement;

  @NonNull
  public final SuperTextView stvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Copies the eleven children and the root without checks; only bind guarantees they are
   * non-null.
   */
  public SetBinding(@NonNull NestedScrollView rootView, @NonNull SuperButton btnLogOutLogin,
      @NonNull SuperTextView stvAboutUs, @NonNull SuperTextView stvAccountWrittenOff,
      @NonNull SuperTextView stvClearCache, @NonNull SuperTextView stvCooperation,
      @NonNull SuperTextView stvExportLog, @NonNull SuperTextView stvFeedback,
      @NonNull SuperTextView stvPlayerSet, @NonNull SuperTextView stvPrivacyAgreement,
      @NonNull SuperTextView stvUserAgreement, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogOutLogin = btnLogOutLogin;
    this.stvAboutUs = stvAboutUs;
    this.stvAccountWrittenOff = stvAccountWrittenOff;
    this.stvClearCache = stvClearCache;
    this.stvCooperation = stvCooperation;
    this.stvExportLog = stvExportLog;
    this.stvFeedback = stvFeedback;
    this.stvPlayerSet = stvPlayerSet;
    this.stvPrivacyAgreement = stvPrivacyAgreement;
    this.stvUserAgreement = stvUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view the NestedScrollView rather than parent, which bind needs for
    // its cast. A given parent still supplies layout parameters, and a true flag attaches by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so the break carries out the failing ID. With btnLogOutLogin
    // and stvAboutUs present but stvAccountWrittenOff missing, id holds R.id.stvAccountWrittenOff,
    // the error names it, and the eight later lookups never run.
    missingId: {
      id = R.id.btnLogOutLogin;
      SuperButton btnLogOutLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOutLogin == null) {
        break missingId;
      }

      id = R.id.stvAboutUs;
      SuperTextView stvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (stvAboutUs == null) {
        break missingId;
      }

      id = R.id.stvAccountWrittenOff;
      SuperTextView stvAccountWrittenOff = ViewBindings.findChildViewById(rootView, id);
      if (stvAccountWrittenOff == null) {
        break missingId;
      }

      id = R.id.stvClearCache;
      SuperTextView stvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (stvClearCache == null) {
        break missingId;
      }

      id = R.id.stvCooperation;
      SuperTextView stvCooperation = ViewBindings.findChildViewById(rootView, id);
      if (stvCooperation == null) {
        break missingId;
      }

      id = R.id.stvExportLog;
      SuperTextView stvExportLog = ViewBindings.findChildViewById(rootView, id);
      if (stvExportLog == null) {
        break missingId;
      }

      id = R.id.stvFeedback;
      SuperTextView stvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (stvFeedback == null) {
        break missingId;
      }

      id = R.id.stvPlayerSet;
      SuperTextView stvPlayerSet = ViewBindings.findChildViewById(rootView, id);
      if (stvPlayerSet == null) {
        break missingId;
      }

      id = R.id.stvPrivacyAgreement;
      SuperTextView stvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (stvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.stvUserAgreement;
      SuperTextView stvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (stvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new SetBinding((NestedScrollView) rootView, btnLogOutLogin, stvAboutUs,
          stvAccountWrittenOff, stvClearCache, stvCooperation, stvExportLog, stvFeedback,
          stvPlayerSet, stvPrivacyAgreement, stvUserAgreement, tvVersion);
    }
    // getResourceName turns the integer ID into its readable name, so the exception message shows
    // which child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
