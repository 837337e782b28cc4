/*
 * Binds three SuperButton children to final fields, with the caller's parent itself serving as the
 * binding root rather than a separately inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.zenberia.gsxb.tv.R;

public final class HomePageScreenBinding implements ViewBinding {
  /**
   * Not cast, so any View type is accepted as the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final SuperButton btnAll;

  @NonNull
  public final SuperButton btnAudio;

  @NonNull
  public final SuperButton btnVideo;

  public HomePageScreenBinding(@NonNull View rootView, @NonNull SuperButton btnAll,
      @NonNull SuperButton btnAudio, @NonNull SuperButton btnVideo) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnAudio = btnAudio;
    this.btnVideo = btnVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This one always attaches: the two-argument inflate adds the layout's content into parent, and
   * bind then searches parent, so getRoot returns the caller's own parent. A null parent throws
   * before any inflation.
   */
  @NonNull
  public static HomePageScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_home_page_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static HomePageScreenBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks out with id still set to its id, which leads to the exception below
    // naming it.
    missingId: {
      id = R.id.btnAll;
      SuperButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      SuperButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      SuperButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      return new HomePageScreenBinding(rootView, btnAll, btnAudio, btnVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
