/*
 * Binds the thirty-one id-named child views of a RelativeLayout-rooted tree to final typed fields,
 * and holds the root itself under two fields. Those children include custom media, subtitle,
 * gesture and progress views. Callers either use one of the two inflate overloads, which create
 * the tree from the layout and pass its root to bind, or call bind directly on an existing tree.
 * bind looks up each child in a fixed order and either builds the binding with every reference set
 * or throws, naming the first id it could not find. Nothing is cached or shared between instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.zenberia.gsxb.tv.R;
import com.zenberia.gsxb.ui.view.MediaInfoView;
import com.zenberia.gsxb.ui.view.MediaUrlInfoView;
import com.zenberia.gsxb.ui.view.PlayerSubtitleListView;
import com.zenberia.gsxb.ui.view.VideoGestureView;
import com.zenberia.gsxb.ui.view.VideoSubtitleView;
import com.jallarix.kankan.ui.view.VideoShelterView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class VideoCtrlViewBinding implements ViewBinding {
  /**
   * rootView and rootLayout refer to the same RelativeLayout instance, because bind fills both by
   * casting the one passed root. Changes made through either field are visible through the other.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleProgressView cpvMute;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final VideoGestureView gestureView;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIconAdHide;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivOpenSubListHorizontal;

  @NonNull
  public final ImageView ivSeekingAnim;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPaused;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final LinearLayout lyIconAd;

  @NonNull
  public final LinearLayout lyProgress;

  @NonNull
  public final LinearLayout lyTop;

  /**
   * Not found by id: it is the root itself, so no change to a child id can make it missing. A root
   * that is not a RelativeLayout fails at the cast in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MediaInfoView mediaInfoView;

  @NonNull
  public final MediaUrlInfoView mediaUrlInfoView;

  @NonNull
  public final SeekBar pbProgress;

  @NonNull
  public final CircularProgressBar pbWaitRender;

  @NonNull
  public final ScrollView svMediaInfo;

  @NonNull
  public final TextView tvAdText;

  @NonNull
  public final TextView tvBuyTips;

  @NonNull
  public final TextView tvCtrlTips;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final VideoShelterView vShelter;

  /**
   * vSubListHorizontal and vSubListVertical share the PlayerSubtitleListView type and differ only
   * in the id they were found by. Swapping their ids in the layout would swap them here without
   * any error.
   */
  @NonNull
  public final PlayerSubtitleListView vSubListHorizontal;

  @NonNull
  public final PlayerSubtitleListView vSubListVertical;

  @NonNull
  public final VideoSubtitleView videoSubtitleView;

  public VideoCtrlViewBinding(@NonNull RelativeLayout rootView, @NonNull CircleProgressView cpvMute,
      @NonNull FrameLayout flVideoContainer, @NonNull VideoGestureView gestureView,
      @NonNull ImageView ivAdIcon, @NonNull ImageView ivBack, @NonNull ImageView ivIconAdHide,
      @NonNull ImageView ivMore, @NonNull ImageView ivMute,
      @NonNull ImageView ivOpenSubListHorizontal, @NonNull ImageView ivSeekingAnim,
      @NonNull ImageView ivVideoCover, @NonNull ImageView ivVideoPaused,
      @NonNull FrameLayout lyBottom, @NonNull LinearLayout lyIconAd,
      @NonNull LinearLayout lyProgress, @NonNull LinearLayout lyTop,
      @NonNull RelativeLayout rootLayout, @NonNull MediaInfoView mediaInfoView,
      @NonNull MediaUrlInfoView mediaUrlInfoView, @NonNull SeekBar pbProgress,
      @NonNull CircularProgressBar pbWaitRender, @NonNull ScrollView svMediaInfo,
      @NonNull TextView tvAdText, @NonNull TextView tvBuyTips, @NonNull TextView tvCtrlTips,
      @NonNull TextView tvCurTime, @NonNull TextView tvTopTitle, @NonNull TextView tvTotalTime,
      @NonNull VideoShelterView vShelter, @NonNull PlayerSubtitleListView vSubListHorizontal,
      @NonNull PlayerSubtitleListView vSubListVertical,
      @NonNull VideoSubtitleView videoSubtitleView) {
    this.rootView = rootView;
    this.cpvMute = cpvMute;
    this.flVideoContainer = flVideoContainer;
    this.gestureView = gestureView;
    this.ivAdIcon = ivAdIcon;
    this.ivBack = ivBack;
    this.ivIconAdHide = ivIconAdHide;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivOpenSubListHorizontal = ivOpenSubListHorizontal;
    this.ivSeekingAnim = ivSeekingAnim;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPaused = ivVideoPaused;
    this.lyBottom = lyBottom;
    this.lyIconAd = lyIconAd;
    this.lyProgress = lyProgress;
    this.lyTop = lyTop;
    this.rootLayout = rootLayout;
    this.mediaInfoView = mediaInfoView;
    this.mediaUrlInfoView = mediaUrlInfoView;
    this.pbProgress = pbProgress;
    this.pbWaitRender = pbWaitRender;
    this.svMediaInfo = svMediaInfo;
    this.tvAdText = tvAdText;
    this.tvBuyTips = tvBuyTips;
    this.tvCtrlTips = tvCtrlTips;
    this.tvCurTime = tvCurTime;
    this.tvTopTitle = tvTopTitle;
    this.tvTotalTime = tvTotalTime;
    this.vShelter = vShelter;
    this.vSubListHorizontal = vSubListHorizontal;
    this.vSubListVertical = vSubListVertical;
    this.videoSubtitleView = videoSubtitleView;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The inflated root gets no layout params from a parent and is not
   * attached, leaving the caller to add getRoot to a container.
   */
  @NonNull
  public static VideoCtrlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, then adds the root by hand when attachToParent is true, so parent
   * still supplies layout params when given. A null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static VideoCtrlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_ctrl_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCtrlViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and jumps out of this block on null. Control reaches the code
    // after the block only when a view is missing, with id identifying it; running to the end of
    // the block returns instead.
    missingId: {
      id = R.id.cpvMute;
      CircleProgressView cpvMute = ViewBindings.findChildViewById(rootView, id);
      if (cpvMute == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.gestureView;
      // The lookup is assigned to its concrete custom type. If the view under this id is of
      // another class, the assignment fails with ClassCastException rather than taking the
      // missing-id path.
      VideoGestureView gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.ivAdIcon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIconAdHide;
      ImageView ivIconAdHide = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAdHide == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivOpenSubListHorizontal;
      ImageView ivOpenSubListHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSubListHorizontal == null) {
        break missingId;
      }

      id = R.id.ivSeekingAnim;
      ImageView ivSeekingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekingAnim == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ivVideoPaused;
      ImageView ivVideoPaused = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPaused == null) {
        break missingId;
      }

      id = R.id.lyBottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.lyIconAd;
      LinearLayout lyIconAd = ViewBindings.findChildViewById(rootView, id);
      if (lyIconAd == null) {
        break missingId;
      }

      id = R.id.lyProgress;
      LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }

      id = R.id.lyTop;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // This cast runs after the first sixteen lookups. A wrong root type with all sixteen of
      // those views present throws ClassCastException here instead of the missing-view exception.
      // If any of those sixteen is absent, the missing-view path is taken first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.mediaInfoView;
      MediaInfoView mediaInfoView = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoView == null) {
        break missingId;
      }

      id = R.id.mediaUrlInfoView;
      MediaUrlInfoView mediaUrlInfoView = ViewBindings.findChildViewById(rootView, id);
      if (mediaUrlInfoView == null) {
        break missingId;
      }

      // Typed as SeekBar, so the element under this id must be a SeekBar or a subclass for bind to
      // succeed.
      id = R.id.pbProgress;
      SeekBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pbWaitRender;
      CircularProgressBar pbWaitRender = ViewBindings.findChildViewById(rootView, id);
      if (pbWaitRender == null) {
        break missingId;
      }

      id = R.id.svMediaInfo;
      ScrollView svMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (svMediaInfo == null) {
        break missingId;
      }

      id = R.id.tvAdText;
      TextView tvAdText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdText == null) {
        break missingId;
      }

      id = R.id.tvBuyTips;
      TextView tvBuyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tvCtrlTips;
      TextView tvCtrlTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrlTips == null) {
        break missingId;
      }

      id = R.id.tvCurTime;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.vShelter;
      VideoShelterView vShelter = ViewBindings.findChildViewById(rootView, id);
      if (vShelter == null) {
        break missingId;
      }

      // Example of the first-missing rule: if both vSubListHorizontal and vSubListVertical are
      // absent, the exception names only vSubListHorizontal because its lookup comes first.
      id = R.id.vSubListHorizontal;
      PlayerSubtitleListView vSubListHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vSubListHorizontal == null) {
        break missingId;
      }

      id = R.id.vSubListVertical;
      PlayerSubtitleListView vSubListVertical = ViewBindings.findChildViewById(rootView, id);
      if (vSubListVertical == null) {
        break missingId;
      }

      id = R.id.videoSubtitleView;
      VideoSubtitleView videoSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (videoSubtitleView == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field. It is the same object already held in
      // rootLayout.
      return new VideoCtrlViewBinding((RelativeLayout) rootView, cpvMute, flVideoContainer,
          gestureView, ivAdIcon, ivBack, ivIconAdHide, ivMore, ivMute, ivOpenSubListHorizontal,
          ivSeekingAnim, ivVideoCover, ivVideoPaused, lyBottom, lyIconAd, lyProgress, lyTop,
          rootLayout, mediaInfoView, mediaUrlInfoView, pbProgress, pbWaitRender, svMediaInfo,
          tvAdText, tvBuyTips, tvCtrlTips, tvCurTime, tvTopTitle, tvTotalTime, vShelter,
          vSubListHorizontal, vSubListVertical, videoSubtitleView);
    }
    // Builds the message from the resource name of the failing id, for example the entry for
    // tvCurTime when that view is absent. It throws NullPointerException rather than returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
