/*
 * Draws an animated autofocus marker centred on a given point and recolours it when the camera
 * reports a focus result. The constructor fixes the square size, position, interpolator and
 * duration, and onAttachedToWindow builds the frame and target images and starts their animations.
 * The listener on the frame animation maintains the animating and focusPending flags, which
 * onAutoFocus reads to decide whether to post the finish task now or leave it to the listener.
 * onAutoFocus expects the view to be attached already, because frameView is only created on
 * attach.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;

import com.prirero.vibaa17.R;

import java.util.Random;

public class CameraFocusView extends RelativeLayout implements Camera.AutoFocusCallback {
	/**
	 * Set by onAutoFocus when a result arrives during the frame animation. The listener clears it
	 * once it has posted the finish task.
	 */
	boolean focusPending;
	/**
	 * Reflects only the frame animation, because only that animation set has the listener.
	 */
	boolean animating;
	private Random random = new Random();
	private AppCompatImageView frameView, targetView;
	private ViewGroup parentView;
	private int duration;
	private Interpolator interpolator;
	private final Point center;
	private int size;

	/**
	 * Delegates to the two-argument constructor and ignores the extra byte.
	 */
	public CameraFocusView(Context context, final Params params, byte unused) {
		this(context, params);
	}

	public CameraFocusView(Context context, final Params params) {
		super(context);
		center = params.center;
		duration = 0;

		if (size == 0) {
			final Display display = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			final Point screenSize = new Point();
			display.getSize(screenSize);

			// Uses the shorter screen side, so the marker size does not change with rotation.
			final int px = screenSize.x < screenSize.y ? screenSize.x : screenSize.y;

			final float percentage;
			if (DeviceInfo.instance.isTablet()) {
				percentage = 25f;
			} else {
				percentage = 33.3f;
			}

			// For example, on a 1080×1920 phone, 1080 × 33.3 / 100 = 359.64, truncated to 359 px.
			size = (int)(px * percentage / 100f);
		}

		setLayoutParams(new LayoutParams(size, size));
		measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		// Offsets by half the measured size so the marker's centre sits on the requested point.
		setX(center.x - getMeasuredWidth() / 2);
		setY(center.y - getMeasuredHeight() / 2);
		setAlpha(1f);

		if (interpolator == null) {
			// A tension of 3 makes the rotation and scale overshoot their end values before
			// settling.
			interpolator = new OvershootInterpolator(3f);
		}

		if (duration == 0) {
			duration = 800;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		parentView = (ViewGroup) getParent();
		if (parentView != null) {
			// Clipping is turned off here and on this view so the overshooting, rotated images can
			// draw outside the bounds.
			parentView.setClipChildren(false);
			parentView.setClipToPadding(false);
		}
		setClipChildren(false);
		setClipToPadding(false);

		frameView = new AppCompatImageView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(CENTER_IN_PARENT);
		frameView.setLayoutParams(params);
		frameView.setImageResource(R.drawable.vector_camera_frame);
		frameView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		addView(frameView);

		targetView = new AppCompatImageView(getContext());
		// Reuses the frame's LayoutParams object, so both images share one instance that fills
		// this view.
		params.addRule(CENTER_IN_PARENT);
		targetView.setLayoutParams(params);
		targetView.setImageResource(R.drawable.vector_camera_target);
		targetView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		addView(targetView);

		// Picks a random direction, so the frame settles from either −45° or +45° to 0°.
		final float initialRotation = random.nextBoolean() ? -45f : 45f;

		Animation initialAnimation = new RotateAnimation(initialRotation, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		initialAnimation.setInterpolator(interpolator);
		initialAnimation.setDuration(duration);

		Animation scaleDown = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleDown.setDuration(duration);
		scaleDown.setInterpolator(interpolator);

		AnimationSet scaleAndRotate = new AnimationSet(false);
		scaleAndRotate.addAnimation(initialAnimation);
		scaleAndRotate.addAnimation(scaleDown);
		// Fill-after keeps the final 0.7 scale and 0° rotation once the animation stops.
		scaleAndRotate.setFillEnabled(true);
		scaleAndRotate.setFillAfter(true);
		scaleAndRotate.setAnimationListener(new CameraFocusAnimationListener(this));
		frameView.startAnimation(scaleAndRotate);

		final float initialRotationTarget = random.nextBoolean() ? -15f : 15f;

		Animation initialAnimationTarget = new RotateAnimation(initialRotationTarget, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		initialAnimationTarget.setInterpolator(interpolator);
		initialAnimationTarget.setDuration(duration);

		Animation scaleUpTarget = new ScaleAnimation(0.15f, 0.35f, 0.15f, 0.35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleUpTarget.setDuration(duration);

		Animation fadeIn = new AlphaAnimation(0f, 1f);
		// With the 800 ms duration, the fade-in takes 266 ms while rotation and scale run the full
		// 800 ms.
		fadeIn.setDuration(duration / 3);

		AnimationSet rotateScaleAndFade = new AnimationSet(false);
		rotateScaleAndFade.addAnimation(fadeIn);
		rotateScaleAndFade.addAnimation(initialAnimationTarget);
		rotateScaleAndFade.addAnimation(scaleUpTarget);
		rotateScaleAndFade.setFillAfter(true);
		rotateScaleAndFade.setFillEnabled(true);
		targetView.startAnimation(rotateScaleAndFade);
	}

	@Deprecated
	@Override
	public void onAutoFocus(boolean hasFocus, Camera camera) {
		// Green on success, orange on failure. SRC_ATOP tints only the drawable's visible pixels.
		frameView.setColorFilter(Color.parseColor(hasFocus ? "#00E50B" : "#FF7200"), PorterDuff.Mode.SRC_ATOP);
		if (!animating) {
			postDelayed(new FocusFinishTask(this), 250);
		} else {
			// finished once the running animation ends
			focusPending = true;
		}
	}

	/**
	 * Carries the centre point that the constructor reads. The context is stored but the
	 * constructor does not use it.
	 */
	public static final class Params {
		public final Context context;
		final Point center;

		public Params(final Context ctx, final Point center) {
			this.context = ctx;
			this.center = center;
		}
	}
}
