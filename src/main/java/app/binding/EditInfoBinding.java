package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zenberia.gsxb.tv.R;

/**
 * The viewBinding class for the layout file activity_edit_info.xml.
 */
public final class EditInfoBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	/**
	 * The save button.
	 */
	@NonNull
	public final SuperButton btnSave;

	/**
	 * The account icon.
	 */
	@NonNull
	public final ImageView ivAccount;

	/**
	 * The arrow icon.
	 */
	@NonNull
	public final ImageView ivArrow;

	/**
	 * The item for baby to choose an avatar.
	 */
	@NonNull
	public final RelativeLayout stvBabyAvatar;

	/**
	 * The item for changing baby gender.
	 */
	@NonNull
	public final SuperTextView stvBabyGender;

	/**
	 * The item for changing baby nickname.
	 */
	@NonNull
	public final SuperTextView stvBabyNickname;

	/**
	 * The item to bind WeChat.
	 */
	@NonNull
	public final SuperTextView stvBindWeChat;

	/**
	 * The item to change date of birth.
	 */
	@NonNull
	public final SuperTextView stvDateBirth;

	/**
	 * Arguments follow the same order in which bind finds the children.
	 */
	public EditInfoBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnSave, @NonNull ImageView ivAccount,
						   @NonNull ImageView ivArrow, @NonNull RelativeLayout stvBabyAvatar, @NonNull SuperTextView stvBabyGender,
						   @NonNull SuperTextView stvBabyNickname, @NonNull SuperTextView stvBindWeChat,
						   @NonNull SuperTextView stvDateBirth) {
		this.rootView = rootView;
		this.btnSave = btnSave;
		this.ivAccount = ivAccount;
		this.ivArrow = ivArrow;
		this.stvBabyAvatar = stvBabyAvatar;
		this.stvBabyGender = stvBabyGender;
		this.stvBabyNickname = stvBabyNickname;
		this.stvBindWeChat = stvBindWeChat;
		this.stvDateBirth = stvDateBirth;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Eight children are required and checked in fixed order. Lookup stops at the first missing
	 * one, whose resource name goes into the NullPointerException.
	 */
	@NonNull
	public static EditInfoBinding bind(@NonNull View view) {
		// Reassigned before each lookup. After a break it still holds the ID that failed.
		int id;
		missingId: {
			id = R.id.btnSave;
			SuperButton btnSave = ViewBindings.findChildViewById(view, id);
			if (btnSave == null) {
				break missingId;
			}

			id = R.id.ivAccount;
			ImageView ivAccount = ViewBindings.findChildViewById(view, id);
			if (ivAccount == null) {
				break missingId;
			}

			id = R.id.ivArrow;
			ImageView ivArrow = ViewBindings.findChildViewById(view, id);
			if (ivArrow == null) {
				break missingId;
			}

			id = R.id.stvBabyAvatar;
			// stvBabyAvatar is typed RelativeLayout, unlike the other stv items. If the layout's
			// view has another type, this assignment throws ClassCastException.
			RelativeLayout stvBabyAvatar = ViewBindings.findChildViewById(view, id);
			if (stvBabyAvatar == null) {
				break missingId;
			}

			id = R.id.stvBabyGender;
			SuperTextView stvBabyGender = ViewBindings.findChildViewById(view, id);
			if (stvBabyGender == null) {
				break missingId;
			}

			id = R.id.stvBabyNickname;
			SuperTextView stvBabyNickname = ViewBindings.findChildViewById(view, id);
			if (stvBabyNickname == null) {
				break missingId;
			}

			id = R.id.stvBindWeChat;
			SuperTextView stvBindWeChat = ViewBindings.findChildViewById(view, id);
			if (stvBindWeChat == null) {
				break missingId;
			}

			id = R.id.stvDateBirth;
			SuperTextView stvDateBirth = ViewBindings.findChildViewById(view, id);
			if (stvDateBirth == null) {
				break missingId;
			}

			// The root is cast to LinearLayout only after all eight lookups succeed.
			return new EditInfoBinding((LinearLayout) view, btnSave, ivAccount, ivArrow, stvBabyAvatar, stvBabyGender,
					stvBabyNickname, stvBindWeChat, stvDateBirth);
		}
		// getResourceName converts the failing numeric ID into a readable name for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the resource layout and parses it into viewBinding of [EditInfoBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
     * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 */
	@NonNull
	public static EditInfoBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attaching. The root's layout_ attributes yield no LayoutParams.
		return inflate(inflater, null, false);
    }

	/**
	 * Inflates the resource layout and parses it into viewBinding of [EditInfoBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
	 * @param parent   Optional view to be the parent of the generated hierarchy (if attachToParent is true).
	 * @param attachToParent If true, the inflated layout will be attached to the parent view group.
	 * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 * @throws NullPointerException if the parent is null when attachToParent is true.
	 */
	@NonNull
	public static EditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so that inflate returns this layout's root and not parent.
		View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
		// parent must be non-null on this branch. With false it is never touched.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
