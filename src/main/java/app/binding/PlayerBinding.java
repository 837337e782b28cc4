/*
 * Binds the activity_player layout, whose RelativeLayout root is exposed both as the root and as
 * playerLayout, alongside the one looked-up VideoCtrlView child. inflate creates the tree and
 * calls bind. bind casts the root, finds videoCtrlView, and either returns the binding or throws
 * NullPointerException naming the id that was not found. Because playerLayout is never looked up
 * by id, only the absence of videoCtrlView can make bind fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;
import com.zenberia.gsxb.ui.view.VideoCtrlView;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final VideoCtrlView videoCtrlView;

  public PlayerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout playerLayout,
      @NonNull VideoCtrlView videoCtrlView) {
    this.rootView = rootView;
    this.playerLayout = playerLayout;
    this.videoCtrlView = videoCtrlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added through addView
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Java accepts reading id on the error path because the only break follows its assignment.
    int id;
    missingId: {
      // The root layout itself doubles as the player layout.
      RelativeLayout playerLayout = (RelativeLayout) rootView;

      id = R.id.videoCtrlView;
      VideoCtrlView videoCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (videoCtrlView == null) {
        break missingId;
      }

      // The first two arguments are the same object, so getRoot() and playerLayout always refer to
      // one view, and changes through either affect both.
      return new PlayerBinding((RelativeLayout) rootView, playerLayout, videoCtrlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
