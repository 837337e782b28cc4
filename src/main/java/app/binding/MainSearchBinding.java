/*
 * Holds typed references to the views of the activity_main_search layout, so callers can reach
 * them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or call bind directly on a root that is already
 * inflated. bind resolves each of the twelve child ids in turn and builds the instance only when
 * all of them are found. Otherwise it throws, naming the first absent id. Every field is final and
 * set once in the constructor, so an instance stays tied to the one view tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.zenberia.gsxb.tv.R;
import com.zenberia.gsxb.ui.view.GsAutoLineLayout;
import com.zenberia.gsxb.ui.view.MediaListView;

public final class MainSearchBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; bind obtains it by casting the view it was
   * given rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GsAutoLineLayout allHistory;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final SuperButton btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlHot;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final MediaListView vHomePageList;

  public MainSearchBinding(@NonNull RelativeLayout rootView, @NonNull GsAutoLineLayout allHistory,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull ImageView btnDelete,
      @NonNull ImageView btnExpand, @NonNull SuperButton btnSearch, @NonNull EditText etSearch,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout rlHistory,
      @NonNull RelativeLayout rlHot, @NonNull RelativeLayout rlSearch,
      @NonNull MediaListView vHomePageList) {
    this.rootView = rootView;
    this.allHistory = allHistory;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnExpand = btnExpand;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.rlHistory = rlHistory;
    this.rlHot = rlHot;
    this.rlSearch = rlSearch;
    this.vHomePageList = vHomePageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and the caller must
   * attach it somewhere itself.
   */
  @NonNull
  public static MainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot as false, so the parent only supplies layout params;
   * attaching, if asked for, happens afterwards through addView. A true attachToParent therefore
   * needs a non-null parent, or addView is called on null.
   */
  @NonNull
  public static MainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // Each break leaves this block and falls through to the error path with id still holding the
    // id whose lookup failed, so every step below must assign id before it searches.
    missingId: {
      id = R.id.allHistory;
      GsAutoLineLayout allHistory = ViewBindings.findChildViewById(rootView, id);
      if (allHistory == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      SuperButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rlHistory;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rlHot;
      RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first failure ends the block, so only one absent id
      // is ever reported; if both btnBack and rlHot were absent, the message would name btnBack.
      id = R.id.vHomePageList;
      MediaListView vHomePageList = ViewBindings.findChildViewById(rootView, id);
      if (vHomePageList == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root
      // view is not a RelativeLayout.
      return new MainSearchBinding((RelativeLayout) rootView, allHistory, btnBack, btnClose,
          btnDelete, btnExpand, btnSearch, etSearch, ivSearch, rlHistory, rlHot, rlSearch,
          vHomePageList);
    }
    // getResourceName turns the numeric id into its package-qualified name of the form
    // package:id/name, which makes the exception message readable; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
