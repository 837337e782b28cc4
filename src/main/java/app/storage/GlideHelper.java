package app.storage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * A utility class for working with {@link com.bumptech.glide.Glide Glide} and Support Library fragments.
 */
public final class GlideHelper {

    @NonNull
    public static GlideRequests asGlideRequests(@NonNull Fragment fragment) {
        // The cast succeeds only when Glide.with yields a GlideRequests; otherwise a
        // ClassCastException is thrown.
        return (GlideRequests) Glide.with(fragment);
    }
}
