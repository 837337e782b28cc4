/*
 * Binds the fragment_mine layout, whose root is a ScrollView, to fifteen named children: an avatar
 * image, a CardView, nine SuperTextView rows and four text views. inflate creates the tree and
 * passes it to bind. bind looks each child up by id in a fixed order and builds the holder only if
 * all are found, giving callers direct access through public final fields. The first child that
 * cannot be found aborts bind with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.zenberia.gsxb.tv.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull public final ScrollView root;

  @NonNull public final ImageView accountAvatar;

  @NonNull public final CardView vipCard;

  @NonNull public final SuperTextView commentItem;

  @NonNull public final SuperTextView fanBaseItem;

  @NonNull public final SuperTextView myDownloadItem;

  @NonNull public final SuperTextView myFavoriteItem;

  @NonNull public final SuperTextView myPurchaseItem;

  @NonNull public final SuperTextView neologismItem;

  @NonNull public final SuperTextView recentlyWatchItem;

  @NonNull public final SuperTextView redemptionCodeItem;

  @NonNull public final SuperTextView setItem;

  @NonNull public final TextView accountText;

  @NonNull public final TextView nickNameText;

  @NonNull public final TextView expiredText;

  @NonNull public final TextView vipNameText;

  /**
   * Takes the root plus the fifteen children in the same order bind finds them. It does no lookup
   * or null check of its own; bind is the path that guarantees each argument was found in the
   * tree.
   */
  public MineFragmentBinding(
      @NonNull ScrollView rootView,
      @NonNull ImageView accountAvatar,
      @NonNull CardView vipCard,
      @NonNull SuperTextView commentItem,
      @NonNull SuperTextView fanBaseItem,
      @NonNull SuperTextView myDownloadItem,
      @NonNull SuperTextView myFavoriteItem,
      @NonNull SuperTextView myPurchaseItem,
      @NonNull SuperTextView neologismItem,
      @NonNull SuperTextView recentlyWatchItem,
      @NonNull SuperTextView redemptionCodeItem,
      @NonNull SuperTextView setItem,
      @NonNull TextView accountText,
      @NonNull TextView nickNameText,
      @NonNull TextView expiredText,
      @NonNull TextView vipNameText) {
    this.root = rootView;
    this.accountAvatar = accountAvatar;
    this.vipCard = vipCard;
    this.commentItem = commentItem;
    this.fanBaseItem = fanBaseItem;
    this.myDownloadItem = myDownloadItem;
    this.myFavoriteItem = myFavoriteItem;
    this.myPurchaseItem = myPurchaseItem;
    this.neologismItem = neologismItem;
    this.recentlyWatchItem = recentlyWatchItem;
    this.redemptionCodeItem = redemptionCodeItem;
    this.setItem = setItem;
    this.accountText = accountText;
    this.nickNameText = nickNameText;
    this.expiredText = expiredText;
    this.vipNameText = vipNameText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static MineFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the parent only provides layout params. The manual addView below
    // therefore needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any null lookup breaks out with id left at the id that failed. Every step
    // therefore assigns id before its lookup, so the error message names the right view.
    missingId:
    {
      id = R.id.ivAccount;
      ImageView accountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountAvatar == null) {
        break missingId;
      }

      id = R.id.lyVip;
      CardView vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.stvComment;
      SuperTextView commentItem = ViewBindings.findChildViewById(rootView, id);
      if (commentItem == null) {
        break missingId;
      }

      id = R.id.stvFanBase;
      SuperTextView fanBaseItem = ViewBindings.findChildViewById(rootView, id);
      if (fanBaseItem == null) {
        break missingId;
      }

      id = R.id.stvMyDownload;
      SuperTextView myDownloadItem = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadItem == null) {
        break missingId;
      }

      id = R.id.stvMyFavorite;
      SuperTextView myFavoriteItem = ViewBindings.findChildViewById(rootView, id);
      if (myFavoriteItem == null) {
        break missingId;
      }

      id = R.id.stvMyPurchase;
      SuperTextView myPurchaseItem = ViewBindings.findChildViewById(rootView, id);
      if (myPurchaseItem == null) {
        break missingId;
      }

      id = R.id.stvNeologism;
      SuperTextView neologismItem = ViewBindings.findChildViewById(rootView, id);
      if (neologismItem == null) {
        break missingId;
      }

      // The recentlyWatchItem field comes from the id stvRecentlyWatchRecord. As with lyVip for
      // vipCard, field and id names differ, so trace a field to the layout by the id used here.
      id = R.id.stvRecentlyWatchRecord;
      SuperTextView recentlyWatchItem = ViewBindings.findChildViewById(rootView, id);
      if (recentlyWatchItem == null) {
        break missingId;
      }

      id = R.id.stvRedemptionCode;
      SuperTextView redemptionCodeItem = ViewBindings.findChildViewById(rootView, id);
      if (redemptionCodeItem == null) {
        break missingId;
      }

      id = R.id.stvSet;
      SuperTextView setItem = ViewBindings.findChildViewById(rootView, id);
      if (setItem == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.tvAccountNickName;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tvExpiredTime;
      TextView expiredText = ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.tvVipName;
      TextView vipNameText = ViewBindings.findChildViewById(rootView, id);
      if (vipNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView, and getRoot's
      // return type relies on it.
      return new MineFragmentBinding(
          (ScrollView) rootView,
          accountAvatar,
          vipCard,
          commentItem,
          fanBaseItem,
          myDownloadItem,
          myFavoriteItem,
          myPurchaseItem,
          neologismItem,
          recentlyWatchItem,
          redemptionCodeItem,
          setItem,
          accountText,
          nickNameText,
          expiredText,
          vipNameText);
    }
    // Example: if ivAccount, lyVip and stvComment are found but stvFanBase is not, id is
    // R.id.stvFanBase when the break lands here. The message names that id, and the later eleven
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
