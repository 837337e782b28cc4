package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenberia.gsxb.tv.R;

/**
 * Binding for fragment_welcome, which exposes only its root. There are no child views to look up.
 */
public final class WelcomeFragmentBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  public WelcomeFragmentBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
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
  public static WelcomeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this guard turns a null argument into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException unless the root is a FrameLayout.
    return new WelcomeFragmentBinding((FrameLayout) rootView);
  }
}
