package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.zenberia.gsxb.tv.R;

/**
 * The viewBinding class for the layout file activity_login.xml.
 */
public final class LoginBinding implements ViewBinding {
	@NonNull
	public final NestedScrollView rootView;

	/**
	 * The back button at the top left corner of this page.
	 */
	@NonNull
	public final ImageView btnBack;

	/**
	 * The button used to log in with phone number and verification code.
	 */
	@NonNull
	public final SuperButton btnLogin;

	/**
	 * The button used to log in with WeChat.
	 */
	@NonNull
	public final ImageView btnLoginWeixin;

	/**
	 * The check box for the selection of user protocol and privacy policy.
	 */
	@NonNull
	public final CheckBox cbLoginProtocol;

	/**
	 * The group of input views for phone number and verification code.
	 */
	@NonNull
	public final ConstraintLayout clPhoneNum;

	/**
	 * The input view for phone number.
	 */
	@NonNull
	public final AppCompatEditText etPhoneNum;

	/**
	 * The input view for verification code.
	 */
	@NonNull
	public final AppCompatEditText etVerificationCode;

	/**
	 * The icon for phone login.
	 */
	@NonNull
	public final ImageView ivLogin;

	/**
	 * The button used to send verification code.
	 */
	@NonNull
	public final TextView tvSendCode;

	/**
	 * The area code for phone number.
	 */
	@NonNull
	public final TextView tvAreaCode;

	/**
	 * The last two parameters are tvAreaCode and then tvSendCode, the reverse of the field
	 * declaration order. Callers must pass them in this order.
	 */
	public LoginBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack, @NonNull SuperButton btnLogin,
			@NonNull ImageView btnLoginWeixin, @NonNull CheckBox cbLoginProtocol,
			@NonNull ConstraintLayout clPhoneNum, @NonNull AppCompatEditText etPhoneNum,
			@NonNull AppCompatEditText etVerificationCode, @NonNull ImageView ivLogin, @NonNull TextView tvAreaCode,
			@NonNull TextView tvSendCode) {
		this.rootView = rootView;
		this.btnBack = btnBack;
		this.btnLogin = btnLogin;
		this.btnLoginWeixin = btnLoginWeixin;
		this.cbLoginProtocol = cbLoginProtocol;
		this.clPhoneNum = clPhoneNum;
		this.etPhoneNum = etPhoneNum;
		this.etVerificationCode = etVerificationCode;
		this.ivLogin = ivLogin;
		this.tvAreaCode = tvAreaCode;
		this.tvSendCode = tvSendCode;
	}

	@Override
	@NonNull
	public NestedScrollView getRoot() {
		return rootView;
	}

	/**
	 * Ten children are required, checked in this order. The exception message names the first one
	 * not found.
	 */
	@NonNull
	public static LoginBinding bind(@NonNull View view) {
		// Set before each lookup so the code after the block can report which ID was missing.
		int id;
		missingId: {
			id = R.id.btnBack;
			ImageView btnBack = ViewBindings.findChildViewById(view, id);
			if (btnBack == null) {
				break missingId;
			}

			id = R.id.btnLogin;
			SuperButton btnLogin = ViewBindings.findChildViewById(view, id);
			if (btnLogin == null) {
				break missingId;
			}

			// The resource ID is btnLoginWeiXin, but the field it fills is spelled btnLoginWeixin.
			// Searching for one will not find the other.
			id = R.id.btnLoginWeiXin;
			ImageView btnLoginWeiXin = ViewBindings.findChildViewById(view, id);
			if (btnLoginWeiXin == null) {
				break missingId;
			}

			id = R.id.cbLoginProtocol;
			CheckBox cbLoginProtocol = ViewBindings.findChildViewById(view, id);
			if (cbLoginProtocol == null) {
				break missingId;
			}

			id = R.id.clPhoneNum;
			ConstraintLayout clPhoneNum = ViewBindings.findChildViewById(view, id);
			if (clPhoneNum == null) {
				break missingId;
			}

			id = R.id.etPhoneNum;
			// Both inputs are typed AppCompatEditText. A plain EditText in the layout throws
			// ClassCastException here instead of reaching the missing-ID path.
			AppCompatEditText etPhoneNum = ViewBindings.findChildViewById(view, id);
			if (etPhoneNum == null) {
				break missingId;
			}

			id = R.id.etVerificationCode;
			AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(view, id);
			if (etVerificationCode == null) {
				break missingId;
			}

			id = R.id.ivLogin;
			ImageView ivLogin = ViewBindings.findChildViewById(view, id);
			if (ivLogin == null) {
				break missingId;
			}

			id = R.id.tvAreaCode;
			TextView tvAreaCode = ViewBindings.findChildViewById(view, id);
			if (tvAreaCode == null) {
				break missingId;
			}

			id = R.id.tvSendCode;
			TextView tvSendCode = ViewBindings.findChildViewById(view, id);
			if (tvSendCode == null) {
				break missingId;
			}

			// Arguments follow the constructor's order, with tvAreaCode before tvSendCode. The
			// root is cast only after every child is found.
			return new LoginBinding((NestedScrollView) view, btnBack, btnLogin, btnLoginWeiXin, cbLoginProtocol,
					clPhoneNum, etPhoneNum, etVerificationCode, ivLogin, tvAreaCode, tvSendCode);
		}
		// Converts the failing ID into its resource name for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the resource layout and parses it into viewBinding of [LoginBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
     * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 */
	@NonNull
	public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and does not attach.
		return inflate(inflater, null, false);
    }

	/**
	 * Inflates the resource layout and parses it into viewBinding of [LoginBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
	 * @param parent   Optional view to be the parent of the generated hierarchy (if attachToParent is true).
	 * @param attachToParent If true, the inflated layout will be attached to the parent view group.
	 * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 * @throws NullPointerException if the parent is null when attachToParent is true.
	 */
	@NonNull
	public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false makes inflate return the layout root, which bind requires, instead of
		// parent.
		View root = inflater.inflate(R.layout.activity_login, parent, false);
		// parent is dereferenced only here, so null is fine when attachToParent is false.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
