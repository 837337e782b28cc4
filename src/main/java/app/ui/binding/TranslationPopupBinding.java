/*
 * Inflates the pop_translation layout and binds its FrameLayout root to ten children found by ID:
 * three ImageViews, a MaterialCardView, a FlexboxLayout, a MaxHeightScrollView and four TextViews.
 * The one inflate overload always goes through bind, which looks children up in order and throws a
 * NullPointerException naming the first missing ID. rootLayout has no lookup of its own; bind
 * fills it with the same cast root as rootView, so the two fields hold one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.jallarix.common.R;
import com.jallarix.common.ui.widget.maxheightscrollview.MaxHeightScrollView;

public final class TranslationPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnAddNewWord;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSpeak;

  /**
   * Looked up by ID like the other children; despite its name it is not the binding's root.
   */
  @NonNull
  public final MaterialCardView cvRoot;

  /**
   * Always the same object as rootView, since bind passes the cast root for both; changing one
   * changes the other.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FlexboxLayout lyExamTypes;

  @NonNull
  public final MaxHeightScrollView svExplains;

  @NonNull
  public final TextView tvExplains;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPhonetic;

  public TranslationPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnAddNewWord, @NonNull ImageView btnClose, @NonNull ImageView btnSpeak,
      @NonNull MaterialCardView cvRoot, @NonNull FrameLayout rootLayout,
      @NonNull FlexboxLayout lyExamTypes, @NonNull MaxHeightScrollView svExplains,
      @NonNull TextView tvExplains, @NonNull TextView tvKey, @NonNull TextView tvMore,
      @NonNull TextView tvPhonetic) {
    this.rootView = rootView;
    this.btnAddNewWord = btnAddNewWord;
    this.btnClose = btnClose;
    this.btnSpeak = btnSpeak;
    this.cvRoot = cvRoot;
    this.rootLayout = rootLayout;
    this.lyExamTypes = lyExamTypes;
    this.svExplains = svExplains;
    this.tvExplains = tvExplains;
    this.tvKey = tvKey;
    this.tvMore = tvMore;
    this.tvPhonetic = tvPhonetic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned rather than the parent, which only supplies
    // layout params. With attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslationPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.btnAddNewWord;
      ImageView btnAddNewWord = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewWord == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      ImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.cvRoot;
      MaterialCardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      // The cast comes after the first four lookups. A missing button or card is therefore
      // reported as a NullPointerException, and a non-FrameLayout root only throws
      // ClassCastException once those four are found. Its result feeds both rootView and
      // rootLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // Lookups resume here with the same root, in the order lyExamTypes, svExplains, tvExplains,
      // tvKey, tvMore, tvPhonetic.
      id = R.id.lyExamTypes;
      FlexboxLayout lyExamTypes = ViewBindings.findChildViewById(rootView, id);
      if (lyExamTypes == null) {
        break missingId;
      }

      id = R.id.svExplains;
      MaxHeightScrollView svExplains = ViewBindings.findChildViewById(rootView, id);
      if (svExplains == null) {
        break missingId;
      }

      id = R.id.tvExplains;
      TextView tvExplains = ViewBindings.findChildViewById(rootView, id);
      if (tvExplains == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvPhonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      // rootView_ appears twice, in the rootView and rootLayout positions, which is why those two
      // fields are identical.
      return new TranslationPopupBinding(rootView_, btnAddNewWord, btnClose, btnSpeak,
          cvRoot, rootView_, lyExamTypes, svExplains, tvExplains, tvKey, tvMore, tvPhonetic);
    }
    // id names the first lookup that returned null; if btnClose is missing, for instance, the
    // message ends with its package-qualified name and none of the later nine views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
