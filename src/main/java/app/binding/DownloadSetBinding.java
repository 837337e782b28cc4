package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.zenberia.gsxb.tv.R;

/**
 * The viewBinding class for the layout file activity_download_set.xml.
 */
public final class DownloadSetBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	/**
	 * The switch for only download on Wi-Fi.
	 */
	@NonNull
	public final SuperTextView stvOnlyWifi;

	public DownloadSetBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView stvOnlyWifi) {
		this.rootView = rootView;
		this.stvOnlyWifi = stvOnlyWifi;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Only one child is required, so a plain if/else replaces the labeled block used elsewhere.
	 */
	@NonNull
	public static DownloadSetBinding bind(@NonNull View view) {
		// The same ID is used for the lookup and, on failure, to build the message.
		int id = R.id.stvOnlyWif;
		// A view with this ID of a type other than SuperTextView throws ClassCastException here.
		SuperTextView stvOnlyWifi = ViewBindings.findChildViewById(view, id);
		if (stvOnlyWifi != null) {
			// The root cast runs only once the child is found.
			return new DownloadSetBinding((LinearLayout) view, stvOnlyWifi);
		} else {
			String missingId = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
	}

	/**
	 * Inflates the resource layout and parses it into viewBinding of [DownloadSetBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
     * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 */
	@NonNull
	public static DownloadSetBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and never attaches.
		return inflate(inflater, null, false);
    }

	/**
	 * Inflates the resource layout and parses it into viewBinding of [DownloadSetBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
	 * @param parent   Optional view to be the parent of the generated hierarchy (if attachToParent is true).
	 * @param attachToParent If true, the inflated layout will be attached to the parent view group.
	 * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 * @throws NullPointerException if the parent is null when attachToParent is true.
	 */
	@NonNull
	public static DownloadSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates unattached so that the returned view is the layout root that bind inspects. The
		// parent is added to afterwards, only if asked.
		View root = inflater.inflate(R.layout.activity_download_set, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
