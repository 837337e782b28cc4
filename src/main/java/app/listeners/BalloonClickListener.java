/*
 * Forwards each click on a view to BubbleMenu.handleClick, passing null first, then the stored
 * owner and the clicked view.
 */
package app.listeners;

import android.view.View;

public final class BalloonClickListener implements View.OnClickListener {
	public final BubbleMenu owner;

	public BalloonClickListener(ClickSource source, BubbleMenu owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		BubbleMenu.handleClick(null, owner, view);
	}
}
