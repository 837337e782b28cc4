/*
 * Holds typed references to the views of the gesture cover layout, so callers reach them without
 * repeated id lookups. inflate creates the layout and hands its root to bind. bind resolves
 * fourteen required children by id in a fixed order and builds the holder only when all are found;
 * otherwise it throws with the missing id's resource name. The root serves as both rootView and
 * rlGestureOverlayLayout, and every field is final and set once, so a binding stays tied to one
 * view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;

public final class GestureCoverBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout lyBrightness;

  @NonNull
  public final LinearLayout lyFastForward;

  @NonNull
  public final LinearLayout lySpeed;

  @NonNull
  public final LinearLayout lyVolume;

  /**
   * Not looked up by id: bind reuses the root itself, so this field and rootView always point to
   * the same view.
   */
  @NonNull
  public final RelativeLayout rlGestureOverlayLayout;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvFastForwardProgress;

  @NonNull
  public final TextView tvFastForwardStep;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedTip;

  @NonNull
  public final TextView tvVolume;

  /**
   * Stores the references as given, with no checks; the annotations are only hints. bind is what
   * makes sure each argument exists and has the right class.
   */
  public GestureCoverBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBrightness,
      @NonNull ImageView ivForward, @NonNull ImageView ivRewind, @NonNull ImageView ivVolume,
      @NonNull LinearLayout lyBrightness, @NonNull LinearLayout lyFastForward,
      @NonNull LinearLayout lySpeed, @NonNull LinearLayout lyVolume,
      @NonNull RelativeLayout rlGestureOverlayLayout, @NonNull TextView tvBrightness,
      @NonNull TextView tvFastForwardProgress, @NonNull TextView tvFastForwardStep,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedTip, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivBrightness = ivBrightness;
    this.ivForward = ivForward;
    this.ivRewind = ivRewind;
    this.ivVolume = ivVolume;
    this.lyBrightness = lyBrightness;
    this.lyFastForward = lyFastForward;
    this.lySpeed = lySpeed;
    this.lyVolume = lyVolume;
    this.rlGestureOverlayLayout = rlGestureOverlayLayout;
    this.tvBrightness = tvBrightness;
    this.tvFastForwardProgress = tvFastForwardProgress;
    this.tvFastForwardStep = tvFastForwardStep;
    this.tvSpeed = tvSpeed;
    this.tvSpeedTip = tvSpeedTip;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating against parent gives the root layout params sized for it. Passing false and adding
   * the root by hand keeps the inflated RelativeLayout as the result rather than the parent. When
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static GestureCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gesture_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout or the casts below throw ClassCastException. Lookups run in
   * the listed order, so when several ids are missing only the earliest is reported: ivBrightness
   * before ivForward, and so on.
   */
  @NonNull
  public static GestureCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivBrightness;
      // The result is typed by the assignment target, so a view with this id but another class
      // throws ClassCastException rather than breaking out.
      ImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivRewind;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.lyBrightness;
      LinearLayout lyBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lyBrightness == null) {
        break missingId;
      }

      id = R.id.lyFastForward;
      LinearLayout lyFastForward = ViewBindings.findChildViewById(rootView, id);
      if (lyFastForward == null) {
        break missingId;
      }

      id = R.id.lySpeed;
      LinearLayout lySpeed = ViewBindings.findChildViewById(rootView, id);
      if (lySpeed == null) {
        break missingId;
      }

      id = R.id.lyVolume;
      LinearLayout lyVolume = ViewBindings.findChildViewById(rootView, id);
      if (lyVolume == null) {
        break missingId;
      }

      // The root is taken by cast instead of being searched for, because findChildViewById
      // searches only beneath rootView and never matches the root's own id.
      RelativeLayout rlGestureOverlayLayout = (RelativeLayout) rootView;

      id = R.id.tvBrightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvFastForwardProgress;
      TextView tvFastForwardProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFastForwardProgress == null) {
        break missingId;
      }

      id = R.id.tvFastForwardStep;
      TextView tvFastForwardStep = ViewBindings.findChildViewById(rootView, id);
      if (tvFastForwardStep == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedTip;
      TextView tvSpeedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTip == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so no argument is null.
      return new GestureCoverBinding((RelativeLayout) rootView, ivBrightness, ivForward, ivRewind,
          ivVolume, lyBrightness, lyFastForward, lySpeed, lyVolume, rlGestureOverlayLayout,
          tvBrightness, tvFastForwardProgress, tvFastForwardStep, tvSpeed, tvSpeedTip, tvVolume);
    }
    // getResourceName turns the numeric id into its package:type/entry name; a missing tvSpeed,
    // for example, gives a name ending in id/tvSpeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
