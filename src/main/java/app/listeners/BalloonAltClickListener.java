/*
 * Forwards each click on a view to BubbleMenu.handleAltClick, passing null first, then the stored
 * owner and the clicked view.
 */
package app.listeners;

import android.view.View;

public final class BalloonAltClickListener implements View.OnClickListener {
	public final BubbleMenu owner;

	public BalloonAltClickListener(AltClickSource source, BubbleMenu owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		BubbleMenu.handleAltClick(null, owner, view);
	}
}
