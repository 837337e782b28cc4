package app.listeners;

import android.view.View;

public final class BalloonClickListener implements View.OnClickListener {
	public final ApiClient owner;

	public BalloonClickListener(ClickSource source, ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Every click is forwarded to the static handler, with null as its first argument.
		ApiClient.handleClick(null, owner, view);
	}
}
