package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenberia.gsxb.tv.R;

/**
 * The viewBinding class for the layout file activity_main.xml.
 */
public final class MainBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	/**
	 * The pager container.
	 */
	@NonNull
	public final ViewPager vpPager;

	/**
	 * The bottom navigation bar.
	 */
	@NonNull
	public final BottomNavigationView tbTab;

	/**
	 * The parameter order is tbTab then vpPager, the reverse of the field declarations. Swapping
	 * the arguments does not compile, because the types differ.
	 */
	public MainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView tbTab, @NonNull ViewPager vpPager) {
		this.rootView = rootView;
		this.tbTab = tbTab;
		this.vpPager = vpPager;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Looks up tbTab before vpPager. If both are absent, the exception names tbTab.
	 */
	@NonNull
	public static MainBinding bind(@NonNull View view) {
		// Holds the ID being looked up, so after a break it names the missing view.
		int id;
		missingId: {
			id = R.id.tbTab;
			// If the view with this ID is not a BottomNavigationView, this assignment throws
			// ClassCastException.
			BottomNavigationView tabView = ViewBindings.findChildViewById(view, id);
			if (tabView == null) {
				break missingId;
			}

			id = R.id.vpPager;
			ViewPager vpPager = ViewBindings.findChildViewById(view, id);
			if (vpPager == null) {
				break missingId;
			}

			// The root is cast to LinearLayout only after both children are found.
			return new MainBinding((LinearLayout) view, tabView, vpPager);
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the root layout and parses it into viewBinding of [MainBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
     * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 */
	@NonNull
	public static MainBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and never attaches.
		return inflate(inflater, null, false);
    }

	/**
	 * Inflates the root layout and parses it into viewBinding of [MainBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
	 * @param parent   Optional view to be the parent of the generated hierarchy (if attachToParent is true).
	 * @param attachToParent If true, the inflated layout will be attached to the parent view group.
	 * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 * @throws NullPointerException if the parent is null when attachToParent is true.
	 */
	@NonNull
	public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that inflate returns the layout root for bind. Attaching is
		// a separate step, only when requested.
		View root = inflater.inflate(R.layout.activity_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
