package app.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Decides whether a pull may start a refresh, and is told when one begins.
 */
public interface PtrHandler extends in.srain.cube.views.ptr.PtrHandler {

    /**
     * Check whether refresh can start
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
