/*
 * Gives typed access to the media info layout: a scrolling root, five action icons, an episode
 * list and three text views. inflate builds the layout and passes the root to bind. bind looks up
 * the nine required children in declaration order and throws a NullPointerException naming the
 * first missing id. Only when every lookup succeeds is the immutable binding built, after which
 * callers reach views through the public final fields or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;

public final class MediaInfoViewBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPolyglot;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  /**
   * bind only finds this list; no adapter or layout manager is assigned in this class.
   */
  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectEpisode;

  /**
   * Stores the views exactly as passed. Unlike bind, it does no null or type checks; the
   * annotations are only lint hints.
   */
  public MediaInfoViewBinding(@NonNull ScrollView rootView, @NonNull ImageView ivDownload,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivPolyglot, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivShare, @NonNull RecyclerView rvEpisode,
      @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvSelectEpisode) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivFavorite = ivFavorite;
    this.ivPolyglot = ivPolyglot;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.rvEpisode = rvEpisode;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvSelectEpisode = tvSelectEpisode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent with attach set to false, so the root keeps parent-sized layout params
   * but is not yet added. With attachToParent true, parent must be non-null, and addView appends
   * the root as its last child.
   */
  @NonNull
  public static MediaInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivDownload;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id. A view with the id but a mismatched class throws ClassCastException here instead.
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivPolyglot;
      ImageView ivPolyglot = ViewBindings.findChildViewById(rootView, id);
      if (ivPolyglot == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rvEpisode;
      RecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSelectEpisode;
      TextView tvSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEpisode == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView; any other root class throws ClassCastException here,
      // even after all children were found.
      return new MediaInfoViewBinding((ScrollView) rootView, ivDownload, ivFavorite, ivPolyglot,
          ivRefresh, ivShare, rvEpisode, tvDescription, tvName, tvSelectEpisode);
    }
    // id still holds the id whose lookup failed. For example, if ivDownload, ivFavorite and
    // ivPolyglot exist but ivRefresh is missing, the message names ivRefresh, never ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
