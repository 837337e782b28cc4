/*
 * Inflates the dialog_all_exam_words layout and binds its LinearLayout root to three children
 * found by ID: a FlexboxLayout, a SwipeRecyclerView and a TextView. The two inflate overloads
 * share one path through bind, which looks the children up in order and either builds the holder
 * or throws a NullPointerException naming the first absent ID. Because the fields are final, a
 * binding always points at the views of the one root it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.jallarix.common.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ExamWordsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout lyExamTypes;

  @NonNull
  public final SwipeRecyclerView rvWords;

  @NonNull
  public final TextView tvWordNum;

  public ExamWordsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout lyExamTypes, @NonNull SwipeRecyclerView rvWords,
      @NonNull TextView tvWordNum) {
    this.rootView = rootView;
    this.lyExamTypes = lyExamTypes;
    this.rvWords = rvWords;
    this.tvWordNum = tvWordNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamWordsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamWordsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, comes back; the parent only shapes
    // its layout params. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_all_exam_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamWordsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    // Lookups run as lyExamTypes, rvWords, tvWordNum, and each one overwrites id first so the
    // error path always knows which step failed.
    missingId: {
      id = R.id.lyExamTypes;
      FlexboxLayout lyExamTypes = ViewBindings.findChildViewById(rootView, id);
      if (lyExamTypes == null) {
        break missingId;
      }

      id = R.id.rvWords;
      SwipeRecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvWordNum;
      TextView tvWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNum == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // after the three lookups pass.
      return new ExamWordsDialogBinding((LinearLayout) rootView, lyExamTypes, rvWords, tvWordNum);
    }
    // With rvWords absent, for instance, tvWordNum is never looked up and the message ends with
    // rvWords' package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
