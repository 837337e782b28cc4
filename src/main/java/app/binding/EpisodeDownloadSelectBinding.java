package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;

/**
 * Binding for episode_download_select_view, with a required RecyclerView and a confirm text view.
 */
public final class EpisodeDownloadSelectBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final RecyclerView episodeList;

  @NonNull public final TextView confirmText;

  public EpisodeDownloadSelectBinding(
      @NonNull LinearLayout rootView, @NonNull RecyclerView episodeList, @NonNull TextView confirm) {
    this.root = rootView;
    this.episodeList = episodeList;
    this.confirmText = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of this binding.
   *
   * @param inflater the inflater.
   * @param parent the parent view group. If {@code attachToParent}
   *     is true, the inflated view will become a child of this
   *     view group. If {@code attachToParent} is false, the inflated
   *     view will not be attached to a parent.
   * @param attachToParent whether to attach.
   *
   * @return the inflated binding instance.
   */
  @NonNull
  public static EpisodeDownloadSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The flag only controls the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.episode_download_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeDownloadSelectBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the block is left with id set to that view, so the message below names it.
    missingId:
    {
      id = R.id.rvEpisode;
      RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      // The view with id tvConfrim is what confirmText holds.
      id = R.id.tvConfrim;
      TextView tvConfrim = ViewBindings.findChildViewById(rootView, id);
      if (tvConfrim == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a LinearLayout.
      return new EpisodeDownloadSelectBinding((LinearLayout) rootView, episodeList, tvConfrim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
