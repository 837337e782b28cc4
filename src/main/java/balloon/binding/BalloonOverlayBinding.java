package balloon.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.R;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

/**
 * Binding for a layout whose root is itself the overlay view, so there are no child lookups.
 */
public final class BalloonOverlayBinding implements ViewBinding {

    @NonNull
    public final BalloonAnchorOverlayView overlay;

    /**
     * The underlying balloon anchor overlay.
     */
    @NonNull
    public final BalloonAnchorOverlayView anchorOverlay;

    /**
     * Both fields are meant to point at the same view. bind passes the root for each.
     */
    public BalloonOverlayBinding(@NonNull BalloonAnchorOverlayView overlay,
                                 @NonNull BalloonAnchorOverlayView anchorOverlay) {
        this.overlay = overlay;
        this.anchorOverlay = anchorOverlay;
    }

    @Override
    @NonNull
    public BalloonAnchorOverlayView getRoot() {
        return overlay;
    }

    @NonNull
    public static BalloonOverlayBinding bind(@NonNull View rootView) {
        // Rejects null before the cast, using the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException.
        BalloonAnchorOverlayView root = (BalloonAnchorOverlayView) rootView;
        // overlay and anchorOverlay end up as the same object.
        return new BalloonOverlayBinding(root, root);
    }

    /**
     * Inflates the resource layout and parses it into viewBinding of [BalloonOverlayBinding].
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
     * @param parent   Optional view to be the parent of the generated hierarchy (if attachToParent is true).
     * @param attachToParent If true, the inflated layout will be attached to the parent view group.
     * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
     * @throws NullPointerException if the parent is null when attachToParent is true.
     */
    @NonNull
    public static BalloonOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects.
        // Attaching happens only afterwards.
        View root = inflater.inflate(R.layout.balloon_layout_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
