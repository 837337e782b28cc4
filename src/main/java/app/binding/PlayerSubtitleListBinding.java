/*
 * Binds the player's subtitle list layout: a FrameLayout root with six icon buttons, a swipeable
 * subtitle list, a title text and three LinearLayouts. inflate builds the layout against parent
 * without attaching it, attaches it only on request, and passes the root to bind. bind looks up
 * all eleven child views in a fixed order. It either returns a binding holding every one of them
 * or throws for the first id that is missing, so a binding it returns never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zenberia.gsxb.tv.R;

public final class PlayerSubtitleListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivEditSubTitle;

  @NonNull
  public final ImageView ivKeepCenter;

  @NonNull
  public final ImageView ivNewWord;

  @NonNull
  public final ImageView ivOpenCtrl;

  @NonNull
  public final ImageView ivSearchSubTitle;

  @NonNull
  public final LinearLayout lySlide;

  @NonNull
  public final SwipeRecyclerView rvSubTitle;

  /**
   * Bound from the id lyContent.
   */
  @NonNull
  public final LinearLayout scrollContent;

  /**
   * Bound from the id lyThumbInfos.
   */
  @NonNull
  public final LinearLayout thumbInfoView;

  /**
   * Bound from the id tvTitle.
   */
  @NonNull
  public final TextView titleText;

  public PlayerSubtitleListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCollect, @NonNull ImageView ivEditSubTitle, @NonNull ImageView ivKeepCenter, @NonNull ImageView ivNewWord, @NonNull ImageView ivOpenCtrl, @NonNull ImageView ivSearchSubTitle, @NonNull LinearLayout lySlide, @NonNull SwipeRecyclerView rvSubTitle, @NonNull LinearLayout scrollContent, @NonNull LinearLayout thumbInfoView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivEditSubTitle = ivEditSubTitle;
    this.ivKeepCenter = ivKeepCenter;
    this.ivNewWord = ivNewWord;
    this.ivOpenCtrl = ivOpenCtrl;
    this.ivSearchSubTitle = ivSearchSubTitle;
    this.lySlide = lySlide;
    this.rvSubTitle = rvSubTitle;
    this.scrollContent = scrollContent;
    this.thumbInfoView = thumbInfoView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSubtitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root gets parent's layout params but is left unattached; only attachToParent decides
    // whether it is added.
    View root = inflater.inflate(R.layout.player_subtitle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSubtitleListBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several are missing: it is the
    // first one in this list.
    missingId: {
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivEditSubTitle;
      ImageView ivEditSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSubTitle == null) {
        break missingId;
      }

      id = R.id.ivKeepCenter;
      ImageView ivKeepCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivKeepCenter == null) {
        break missingId;
      }

      id = R.id.ivNewWord;
      ImageView ivNewWord = ViewBindings.findChildViewById(rootView, id);
      if (ivNewWord == null) {
        break missingId;
      }

      id = R.id.ivOpenCtrl;
      ImageView ivOpenCtrl = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenCtrl == null) {
        break missingId;
      }

      id = R.id.ivSearchSubTitle;
      ImageView ivSearchSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSubTitle == null) {
        break missingId;
      }

      id = R.id.lySlide;
      LinearLayout lySlide = ViewBindings.findChildViewById(rootView, id);
      if (lySlide == null) {
        break missingId;
      }

      id = R.id.rvSubTitle;
      SwipeRecyclerView rvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTitle == null) {
        break missingId;
      }

      id = R.id.lyContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.lyThumbInfos;
      LinearLayout thumbInfoView = ViewBindings.findChildViewById(rootView, id);
      if (thumbInfoView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a FrameLayout, or the
      // cast throws.
      return new PlayerSubtitleListBinding((FrameLayout) rootView, ivCollect, ivEditSubTitle, ivKeepCenter, ivNewWord, ivOpenCtrl, ivSearchSubTitle, lySlide, rvSubTitle, scrollContent, thumbInfoView, titleText);
    }
    // getResourceName gives the full package:type/entry name of the id, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
