/*
 * Holds typed references to the twenty-seven child views of the activity_media_details layout,
 * plus its RelativeLayout root. Either inflate overload builds the view tree and hands the root to
 * bind; callers with an existing tree call bind directly. bind looks every id up in a fixed order,
 * stopping at the first one it cannot find. It then builds the binding only when all are present
 * and otherwise throws NullPointerException carrying that id's resource name. The result is an
 * immutable set of final references, so any change to the layout's ids or view classes must be
 * matched here in the field, the constructor and the bind step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenberia.gsxb.tv.R;
import com.zenberia.gsxb.ui.view.GsAutoLineLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class MediaDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it comes from casting the view passed to
   * bind, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnAllSelected;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout btnDownload;

  @NonNull
  public final ImageView btnMediaDownload;

  @NonNull
  public final ImageView btnMediaSort;

  @NonNull
  public final SuperButton btnPurchase;

  @NonNull
  public final FrameLayout flBottom;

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

  @NonNull
  public final ImageView ivPurchased;

  @NonNull
  public final RelativeLayout rlPurchase;

  @NonNull
  public final RelativeLayout rlSelectMode;

  @NonNull
  public final SwipeRecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCacheNum;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMediaNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleEn;

  @NonNull
  public final TextView tvTitleZh;

  public MediaDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView btnAllSelected, @NonNull TextView btnCancel,
      @NonNull RelativeLayout btnDownload, @NonNull ImageView btnMediaDownload,
      @NonNull ImageView btnMediaSort, @NonNull SuperButton btnPurchase,
      @NonNull FrameLayout flBottom, @NonNull GsAutoLineLayout gllLevel1,
      @NonNull GsAutoLineLayout gllLevel2, @NonNull ImageView ivBg, @NonNull ImageView ivPay,
      @NonNull ImageFilterView ivPic, @NonNull ImageView ivPurchased,
      @NonNull RelativeLayout rlPurchase, @NonNull RelativeLayout rlSelectMode,
      @NonNull SwipeRecyclerView rvList, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCacheNum,
      @NonNull TextView tvDescribe, @NonNull TextView tvLevel, @NonNull TextView tvMediaNum,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvTitleEn,
      @NonNull TextView tvTitleZh) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAllSelected = btnAllSelected;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.btnMediaDownload = btnMediaDownload;
    this.btnMediaSort = btnMediaSort;
    this.btnPurchase = btnPurchase;
    this.flBottom = flBottom;
    this.gllLevel1 = gllLevel1;
    this.gllLevel2 = gllLevel2;
    this.ivBg = ivBg;
    this.ivPay = ivPay;
    this.ivPic = ivPic;
    this.ivPurchased = ivPurchased;
    this.rlPurchase = rlPurchase;
    this.rlSelectMode = rlSelectMode;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCacheNum = tvCacheNum;
    this.tvDescribe = tvDescribe;
    this.tvLevel = tvLevel;
    this.tvMediaNum = tvMediaNum;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTitleEn = tvTitleEn;
    this.tvTitleZh = tvTitleZh;
  }

  /**
   * Returns the same RelativeLayout instance on every call; callers typically pass it to
   * setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no parent layout params and is left detached for
   * the caller to place.
   */
  @NonNull
  public static MediaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, so the parent is used only for layout params;
   * attaching is done separately through addView. When attachToParent is true the parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static MediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_media_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // Every lookup assigns id before searching, so a break lands on the error path with id naming
    // the view that was not found.
    missingId: {
      // Ids are checked in alphabetical order of their names. If both ivPay and tvPrice were
      // absent, the exception would name ivPay, because the block stops at the first failure.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAllSelected;
      TextView btnAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnAllSelected == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Bound as a RelativeLayout despite its name; findChildViewById's generic result is cast at
      // this assignment, so the layout must use a RelativeLayout or subclass under this id, or a
      // ClassCastException is thrown here.
      id = R.id.btnDownload;
      RelativeLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnMediaDownload;
      ImageView btnMediaDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaDownload == null) {
        break missingId;
      }

      id = R.id.btnMediaSort;
      ImageView btnMediaSort = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaSort == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      SuperButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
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

      // The declared type is the constraintlayout ImageFilterView, so a plain ImageView under this
      // id would fail the cast at this assignment.
      id = R.id.ivPic;
      ImageFilterView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivPurchased;
      ImageView ivPurchased = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchased == null) {
        break missingId;
      }

      id = R.id.rlPurchase;
      RelativeLayout rlPurchase = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchase == null) {
        break missingId;
      }

      id = R.id.rlSelectMode;
      RelativeLayout rlSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectMode == null) {
        break missingId;
      }

      // SwipeRecyclerView is the view class the layout must declare under this id; the cast at
      // this assignment requires it.
      id = R.id.rvList;
      SwipeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // This is the AndroidX Toolbar type, not the platform android.widget.Toolbar, and the view
      // in the layout must be of that class for the cast to pass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCacheNum;
      TextView tvCacheNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheNum == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMediaNum;
      TextView tvMediaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only after all twenty-seven lookups succeeded; the argument order must match the
      // constructor's parameter order exactly, because several adjacent parameters share a type
      // and a swap would still compile. The root cast throws ClassCastException if the root is not
      // a RelativeLayout.
      return new MediaDetailsBinding((RelativeLayout) rootView, appBarLayout, btnAllSelected,
          btnCancel, btnDownload, btnMediaDownload, btnMediaSort, btnPurchase, flBottom,
          gllLevel1, gllLevel2, ivBg, ivPay, ivPic, ivPurchased, rlPurchase, rlSelectMode, rvList,
          toolbar, toolbarLayout, tvCacheNum, tvDescribe, tvLevel, tvMediaNum, tvPrice, tvTitle,
          tvTitleEn, tvTitleZh);
    }
    // getResourceName converts the numeric id into a package:id/name string for the message; it
    // throws Resources.NotFoundException if the id does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
