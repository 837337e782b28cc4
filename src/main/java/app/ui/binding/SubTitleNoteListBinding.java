/*
 * Wraps the inflated subtitle-note-list layout in one object holding its RelativeLayout root, tab
 * strip, pager and button. inflate always inflates detached, attaches only when asked, then calls
 * bind. bind looks up the children in declaration order and builds the binding, and it also
 * accepts a view inflated elsewhere. The first child it cannot find ends the lookups with a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.jallarix.common.R;

/**
 * Typed access to activity_subtitle_note_list: tabs over a pager of note lists, and the
 * word-list button.
 */
public final class SubTitleNoteListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button wordListButton;

  public SubTitleNoteListBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager pager, @NonNull Button wordListButton) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.wordListButton = wordListButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding the root to parent by hand keeps root as the layout's own root; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_subtitle_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTitleNoteListBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The pager field is bound from vpPager, so a missing pager is reported under vpPager, not
      // pager.
      id = R.id.vpPager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.wordListButton;
      Button wordListButton = ViewBindings.findChildViewById(rootView, id);
      if (wordListButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException
      // instead of the missing-ID error.
      return new SubTitleNoteListBinding((RelativeLayout) rootView, tabLayout, pager, wordListButton);
    }
    // id is the last one tried, which is the one that failed, and getResourceName turns it into
    // its full "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
