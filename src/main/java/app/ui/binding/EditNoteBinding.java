/*
 * Wraps the inflated edit-note layout in one object that holds its root LinearLayout and four
 * child views, so callers use fields instead of repeated ID lookups. Both inflate overloads
 * inflate detached, attach only on request, then pass the root to bind. bind resolves each child
 * by ID and builds the binding, and it also works on a view inflated elsewhere. If the first
 * required child is absent, it throws NullPointerException naming that ID, so a layout that drops
 * or renames a child fails at bind time rather than later at use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallarix.common.R;

/**
 * Typed access to activity_edit_note: the frame image area, the subtitle text, the collect
 * toggle and the note field.
 */
public final class EditNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvMovieText;

  public EditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageContainer, @NonNull EditText etNote, @NonNull ImageView ivCollect, @NonNull TextView tvMovieText) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.etNote = etNote;
    this.ivCollect = ivCollect;
    this.tvMovieText = tvMovieText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back unattached for the caller to place, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so root is the layout's own
    // root rather than parent; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tvMovieText;
      TextView tvMovieText = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new EditNoteBinding((LinearLayout) rootView, imageContainer, etNote, ivCollect, tvMovieText);
    }
    // id still holds the last ID tried, which is the one that came back null; getResourceName
    // turns it into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
