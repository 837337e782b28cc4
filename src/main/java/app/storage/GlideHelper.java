package app.storage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * A utility class for working with {@link com.bumptech.glide.Glide Glide} and Support Library fragments.
 */
public final class GlideHelper {

    @NonNull
    public static RequestManager asGlideRequests(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }
}
