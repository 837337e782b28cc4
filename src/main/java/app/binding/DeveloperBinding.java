package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;

/**
 * The viewBinding class for the layout file activity_developer.xml.
 */
public final class DeveloperBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	/**
	 * The switch used for developer to enable test product.
	 */
	@NonNull
	public final SwitchCompat swShowTestProducts;

	/**
	 * The switch used for developer to switch test environment.
	 */
	@NonNull
	public final SwitchCompat swTestEnv;

	/**
	 * The text of app info.
	 */
	@NonNull
	public final TextView tvAppInfo;

	public DeveloperBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat swShowTestProducts,
							@NonNull SwitchCompat swTestEnv, @NonNull TextView tvAppInfo) {
		this.rootView = rootView;
		this.swShowTestProducts = swShowTestProducts;
		this.swTestEnv = swTestEnv;
		this.tvAppInfo = tvAppInfo;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Requires three children, checked in this order. The first one not found is named in the
	 * NullPointerException message.
	 */
	@NonNull
	public static DeveloperBinding bind(@NonNull View view) {
		// Holds the ID being looked up, so a break leaves it pointing at the missing view.
		int id;
		missingId: {
			id = R.id.swShowTestProducts;
			// If the view with this ID is not a SwitchCompat, this assignment throws
			// ClassCastException rather than reporting a missing ID.
			SwitchCompat swShowTestProducts = ViewBindings.findChildViewById(view, id);
			if (swShowTestProducts == null) {
				break missingId;
			}

			id = R.id.swTestEnv;
			SwitchCompat swTestEnv = ViewBindings.findChildViewById(view, id);
			if (swTestEnv == null) {
				break missingId;
			}

			id = R.id.tvAppInfo;
			TextView tvAppInfo = ViewBindings.findChildViewById(view, id);
			if (tvAppInfo == null) {
				break missingId;
			}

			// The root cast happens last. A root that is not a LinearLayout fails only after all
			// children are found.
			return new DeveloperBinding((LinearLayout) view, swShowTestProducts, swTestEnv, tvAppInfo);
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the resource layout and parses it into viewBinding of [DeveloperBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
     * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 */
	@NonNull
	public static DeveloperBinding inflate(@NonNull LayoutInflater inflater) {
		// Shortcut with no parent that never attaches. The root gets no LayoutParams from a
		// parent.
		return inflate(inflater, null, false);
    }

	/**
	 * Inflates the resource layout and parses it into viewBinding of [DeveloperBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
	 * @param parent   Optional view to be the parent of the generated hierarchy (if attachToParent is true).
	 * @param attachToParent If true, the inflated layout will be attached to the parent view group.
	 * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 * @throws NullPointerException if the parent is null when attachToParent is true.
	 */
	@NonNull
	public static DeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, inflate returns the layout root itself, which bind then checks.
		View root = inflater.inflate(R.layout.activity_developer, parent, false);
		// A null parent throws only when attaching is requested.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
