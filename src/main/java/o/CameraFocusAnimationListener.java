/*
 * Tracks whether a CameraFocusView's frame animation is running, and when it ends posts the finish
 * task the view deferred during the animation.
 */
package o;

import android.view.animation.Animation;

final class CameraFocusAnimationListener implements Animation.AnimationListener {
	private CameraFocusView view;

	CameraFocusAnimationListener(CameraFocusView cameraFocusView) {
		view = cameraFocusView;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		view.animating = true;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.animating = false;
		if (view.focusPending) {
			// Uses a shorter 100 ms delay than the 250 ms that onAutoFocus uses when no animation
			// is running.
			view.postDelayed(new FocusFinishTask(view), 100);
			view.focusPending = false;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
