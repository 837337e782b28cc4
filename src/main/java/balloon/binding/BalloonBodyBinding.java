package balloon.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.balloon.R;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

/**
 * The view binding class that represents the root balloon layout.
 */
public final class BalloonBodyBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	/**
	 * The arrow view.
	 */
	@NonNull
	public final AppCompatImageView arrow;

	/**
	 * The card view of the balloon.
	 */
	@NonNull
	public final RadiusLayout card;

	/**
	 * The container view of the balloon content.
	 */
	@NonNull
	public final FrameLayout content;

	/**
	 * The root view of the balloon popup window.
	 */
	@NonNull
	public final FrameLayout root;

	/**
	 * The balloon text view.
	 */
	@NonNull
	public final VectorTextView text;

	/**
	 * The wrapper view of the balloon.
	 */
	@NonNull
	public final FrameLayout wrapper;

	/**
	 * Takes views that have already been looked up. bind passes the same inflated view as both
	 * rootView and root.
	 */
	public BalloonBodyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root, @NonNull AppCompatImageView arrow,
                              @NonNull RadiusLayout card, @NonNull FrameLayout content, @NonNull VectorTextView text,
                              @NonNull FrameLayout wrapper) {
		this.rootView = rootView;
		this.root = root;
		this.arrow = arrow;
		this.card = card;
		this.content = content;
		this.text = text;
		this.wrapper = wrapper;
	}

	/**
	 * Returns rootView. When built by bind, this is the same object as the root field.
	 */
	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * Looks up the required children in a fixed order. The first one that is not found leaves the
	 * labeled block, and the exception names it.
	 */
	@NonNull
	public static BalloonBodyBinding bind(@NonNull View view) {
		int id;
		missingId: {
		    // This cast runs before any lookup. A root that is not a FrameLayout fails here with
		    // ClassCastException, not with the missing-ID error.
		    FrameLayout root = (FrameLayout)view;
			// id is overwritten before each lookup, so after a break it holds the ID that was not
			// found.
			id = R.id.balloon_arrow;
			AppCompatImageView arrow = ViewBindings.findChildViewById(view, id);
			if (arrow == null) {
				break missingId;
			}

			id = R.id.balloon_card;
			RadiusLayout card = ViewBindings.findChildViewById(view, id);
			if (card == null) {
				break missingId;
			}

			id = R.id.balloon_content;
			FrameLayout content = ViewBindings.findChildViewById(view, id);
			if (content == null) {
				break missingId;
			}

			id = R.id.balloon_text;
			VectorTextView text = ViewBindings.findChildViewById(view, id);
			if (text == null) {
				break missingId;
			}

			id = R.id.balloon_wrapper;
			FrameLayout wrapper = ViewBindings.findChildViewById(view, id);
			if (wrapper == null) {
				break missingId;
			}

			return new BalloonBodyBinding((FrameLayout) view, root, arrow, card, content, text, wrapper);
		}
		// Turns the numeric ID into its resource name for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the resource layout and parses it into viewBinding of [BalloonBodyBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
	 * @param parent   Optional view to be the parent of the generated hierarchy (if attachToParent is true).
	 * @param attachToParent If true, the inflated layout will be attached to the parent view group.
	 * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 * @throws NullPointerException if the parent is null when attachToParent is true.
	 */
	@NonNull
	public static BalloonBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot false so that inflate returns the layout's own root rather
		// than parent. Attaching is a separate step below.
		View root = inflater.inflate(R.layout.balloon_layout_body, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
