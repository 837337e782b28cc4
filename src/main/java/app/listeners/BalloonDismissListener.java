package app.listeners;

import android.widget.PopupWindow;

public final class BalloonDismissListener implements PopupWindow.OnDismissListener {
	public final ApiClient owner;

	public BalloonDismissListener(ApiClient owner, DismissSource source) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		// Each dismissal goes to the static handler, with null as its second argument.
		ApiClient.handleDismiss(owner, null);
	}
}
