/*
 * Wraps the views of the fragment_main layout. inflate builds the view tree and hands its root to
 * bind, which looks up the level view, the search view and the ViewPager by id. bind then stores
 * them, with the root, in one holder of public final fields, so callers reach the children without
 * repeated findViewById calls. bind fails fast: the first required child it cannot find stops the
 * lookups and raises a NullPointerException naming that id.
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
import androidx.viewpager.widget.ViewPager;

import com.zenberia.gsxb.tv.R;
import com.zenberia.gsxb.ui.view.HomePageLevelView;
import com.zenberia.gsxb.ui.view.HomePageSearchView;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;

  @NonNull public final HomePageLevelView levelView;

  @NonNull public final HomePageSearchView searchView;

  @NonNull public final ViewPager mediaPager;

  public MainFragmentBinding(
      @NonNull RelativeLayout rootView,
      @NonNull HomePageLevelView levelView,
      @NonNull HomePageSearchView searchView,
      @NonNull ViewPager mediaPager) {
    this.root = rootView;
    this.levelView = levelView;
    this.searchView = searchView;
    this.mediaPager = mediaPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, so the parent only supplies layout
    // params. It is then added by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, for the code after the block to report. Reaching the return means every lookup
    // succeeded.
    missingId:
    {
      id = R.id.vHomePageLevel;
      HomePageLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.vHomePageSearch;
      HomePageSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.vpMediaList;
      ViewPager mediaPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaPager == null) {
        break missingId;
      }

      return new MainFragmentBinding(
          (RelativeLayout) rootView, levelView, searchView, mediaPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
