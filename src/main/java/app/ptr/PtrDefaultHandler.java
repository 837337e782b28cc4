package app.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Default checks for {@link PtrHandler}, based on whether the content view can scroll up.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * Direction -1 asks whether the view can still scroll toward its top.
     */
    public static boolean canScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    /**
     * Default check whether pull to refresh can be performed
     */
    public static boolean isAtTop(PtrFrameLayout frame, View content, View header) {
        // frame and header are ignored; a pull is allowed only when content cannot scroll further
        // up.
        return !canScrollUp(content);
    }
}
