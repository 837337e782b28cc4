/*
 * Binds the thirteen child views of activity_read_info, all under a RelativeLayout root, to typed
 * fields. The inflate overloads build the layout and pass its root to bind. bind finds the
 * children in field order and constructs the binding only after every one is found. Any gap ends
 * in an exception naming the missing ID, so callers can read the fields without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;
import com.zenberia.gsxb.ui.view.GsAutoLineLayout;

public final class ReadInfoBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts its argument to RelativeLayout, so a root of any other
   * class fails with ClassCastException before construction.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final GsAutoLineLayout gllLevel1;

  @NonNull
  public final GsAutoLineLayout gllLevel2;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageFilterView ivPic;

  /**
   * A nested RelativeLayout found by its own ID, separate from rootView although both share the
   * same class.
   */
  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvHear;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitleEn;

  @NonNull
  public final TextView tvTitleZh;

  /**
   * Assigns every reference unchecked; only bind ensures none is null, so direct callers must
   * supply all fourteen views themselves.
   */
  public ReadInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull GsAutoLineLayout gllLevel1, @NonNull GsAutoLineLayout gllLevel2,
      @NonNull ImageView ivBg, @NonNull ImageView ivPay, @NonNull ImageFilterView ivPic,
      @NonNull RelativeLayout rlData, @NonNull TextView tvDescribe, @NonNull TextView tvHear,
      @NonNull TextView tvLevel, @NonNull TextView tvRead, @NonNull TextView tvTitleEn,
      @NonNull TextView tvTitleZh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gllLevel1 = gllLevel1;
    this.gllLevel2 = gllLevel2;
    this.ivBg = ivBg;
    this.ivPay = ivPay;
    this.ivPic = ivPic;
    this.rlData = rlData;
    this.tvDescribe = tvDescribe;
    this.tvHear = tvHear;
    this.tvLevel = tvLevel;
    this.tvRead = tvRead;
    this.tvTitleEn = tvTitleEn;
    this.tvTitleZh = tvTitleZh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root instead of parent, so bind sees the
    // RelativeLayout. The parent only lends its layout parameters, and the manual addView does the
    // attaching, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_read_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the labeled break skips every later search. If tvHear is
    // absent, id already equals R.id.tvHear when control leaves the block, so the error names that
    // view while the four text views after it are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gllLevel1;
      GsAutoLineLayout gllLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (gllLevel1 == null) {
        break missingId;
      }

      id = R.id.gllLevel2;
      GsAutoLineLayout gllLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (gllLevel2 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageFilterView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rlData;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvHear;
      TextView tvHear = ViewBindings.findChildViewById(rootView, id);
      if (tvHear == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvTitleEn;
      TextView tvTitleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEn == null) {
        break missingId;
      }

      id = R.id.tvTitleZh;
      TextView tvTitleZh = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleZh == null) {
        break missingId;
      }

      return new ReadInfoBinding((RelativeLayout) rootView, btnBack, gllLevel1, gllLevel2, ivBg,
          ivPay, ivPic, rlData, tvDescribe, tvHear, tvLevel, tvRead, tvTitleEn, tvTitleZh);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
