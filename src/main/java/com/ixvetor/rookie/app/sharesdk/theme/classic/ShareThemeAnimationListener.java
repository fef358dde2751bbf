/*
 * Listener for a share-theme animation: when the animation ends it hides the sharePanel of the
 * ShareThemeActivity it holds and then finishes that activity; start and repeat events do nothing.
 */
package com.ixvetor.rookie.app.sharesdk.theme.classic;

import android.view.View;
import android.view.animation.Animation;

final class ShareThemeAnimationListener implements Animation.AnimationListener{
    /**
     * Set once in the constructor; its sharePanel must be non-null by the time the animation ends.
     */
    final ShareThemeActivity activity;

    ShareThemeAnimationListener(ShareThemeActivity shareThemeActivity) {
        activity = shareThemeActivity;
    }

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The panel is hidden before the activity finishes.
		this.activity.sharePanel.setVisibility(View.GONE);
		this.activity.finish();
		return;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
