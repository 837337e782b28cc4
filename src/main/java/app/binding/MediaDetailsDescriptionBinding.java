/*
 * Binds the dialog_media_details_description layout. inflate creates the view tree, and bind looks
 * up the close button, the picture, the description and two title views by id. The constructor
 * stores them with the root in public final fields. The one-argument inflate builds the tree with
 * no parent. A missing required child ends bind with a NullPointerException naming the first id
 * not found.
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

public final class MediaDetailsDescriptionBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;

  @NonNull public final ImageView closeButton;

  @NonNull public final ImageFilterView picImage;

  @NonNull public final RelativeLayout container;

  @NonNull public final TextView descriptionText;

  @NonNull public final TextView titleEnText;

  @NonNull public final TextView titleZhText;

  public MediaDetailsDescriptionBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull ImageFilterView picImage,
      @NonNull RelativeLayout container,
      @NonNull TextView descriptionText,
      @NonNull TextView titleEnText,
      @NonNull TextView titleZhText) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.picImage = picImage;
    this.container = container;
    this.descriptionText = descriptionText;
    this.titleEnText = titleEnText;
    this.titleZhText = titleZhText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MediaDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are generated and the returned
    // root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaDetailsDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only lends layout params. Adding the view
    // by hand afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_media_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaDetailsDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageFilterView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      // container is the root itself cast to RelativeLayout, not a looked-up child, so root and
      // container refer to the same view. No id check precedes this step because there is nothing
      // to find.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitleEn;
      TextView titleEnText = ViewBindings.findChildViewById(rootView, id);
      if (titleEnText == null) {
        break missingId;
      }

      id = R.id.tvTitleZh;
      TextView titleZhText = ViewBindings.findChildViewById(rootView, id);
      if (titleZhText == null) {
        break missingId;
      }

      return new MediaDetailsDescriptionBinding(
          (RelativeLayout) rootView,
          closeButton,
          picImage,
          container,
          descriptionText,
          titleEnText,
          titleZhText);
    }
    // Only reached through a break, with id holding the first view not found. For example, if
    // btnClose is found but ivPic is absent, id is R.id.ivPic and the message names it. The
    // description and title views are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
