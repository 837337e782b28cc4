/*
 * Wraps an inflated view tree whose root is a RelativeLayout and exposes one BubbleTextView, one
 * LinearLayout and six TextViews from it as final fields, so callers reach them without repeated
 * lookups. inflate builds the tree from the layout resource and hands its root to bind. bind finds
 * every child by id and either returns a fully populated binding or throws. An instance holds only
 * these references and does not refresh them if the tree later changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.zenberia.gsxb.tv.R;

public final class HomePageLevelBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the passed root to RelativeLayout only after all
   * lookups succeed, so any other root type then fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BubbleTextView btvLevelTip;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvLevel4;

  @NonNull
  public final TextView tvLevel5;

  @NonNull
  public final TextView tvLevel6;

  public HomePageLevelBinding(@NonNull RelativeLayout rootView, @NonNull BubbleTextView btvLevelTip,
      @NonNull LinearLayout llLevel, @NonNull TextView tvLevel1, @NonNull TextView tvLevel2,
      @NonNull TextView tvLevel3, @NonNull TextView tvLevel4, @NonNull TextView tvLevel5,
      @NonNull TextView tvLevel6) {
    this.rootView = rootView;
    this.btvLevelTip = btvLevelTip;
    this.llLevel = llLevel;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvLevel5 = tvLevel5;
    this.tvLevel6 = tvLevel6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout params, then adds the root itself
   * when asked. parent must be non-null if attachToParent is true because addView is called on it.
   * A null parent with false is accepted.
   */
  @NonNull
  public static HomePageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_page_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first absent view
    // in this order. For example, if llLevel and tvLevel6 are both absent, the exception names
    // only llLevel because its lookup comes first.
    missingId: {
      id = R.id.btvLevelTip;
      BubbleTextView btvLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (btvLevelTip == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.tvLevel1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tvLevel2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tvLevel3;
      TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tvLevel4;
      TextView tvLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel4 == null) {
        break missingId;
      }

      id = R.id.tvLevel5;
      TextView tvLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel5 == null) {
        break missingId;
      }

      id = R.id.tvLevel6;
      TextView tvLevel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel6 == null) {
        break missingId;
      }

      return new HomePageLevelBinding((RelativeLayout) rootView, btvLevelTip, llLevel, tvLevel1,
          tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvLevel6);
    }
    // Reached only through a break. getResourceName expands the int id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
