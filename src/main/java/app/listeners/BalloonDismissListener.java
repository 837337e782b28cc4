/*
 * When the popup window is dismissed, calls BubbleMenu.handleDismiss with the owner given at
 * construction and a null second argument.
 */
package app.listeners;

import android.widget.PopupWindow;

public final class BalloonDismissListener implements PopupWindow.OnDismissListener {
	public final BubbleMenu owner;

	public BalloonDismissListener(BubbleMenu owner, DismissSource source) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		BubbleMenu.handleDismiss(owner, null);
	}
}
