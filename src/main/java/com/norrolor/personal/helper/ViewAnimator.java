/*
 * Builds and plays two short attention animations on a view. The wobble lasts one second and
 * squeezes, swells and rocks the view. The shake lasts half a second and moves the view side to
 * side. Each effect is built twice with identical keyframes: once with the framework
 * ObjectAnimator for Ice Cream Sandwich and later, and once with the nineoldandroids port for
 * older versions. playWobble and playShake pick the branch through AppUtils.isIcsOrLater. The
 * create methods return animators that have not been started, so callers decide when to run them.
 */
package com.norrolor.personal.helper;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.norrolor.personal.AppResources;

public class ViewAnimator {
	/**
	 * The NewApi lint warning is suppressed because the framework animator is reached only after
	 * the version check.
	 */
	@SuppressLint("NewApi")
	public static void playWobble(View view) {
		if (AppUtils.isIcsOrLater()) {
			ObjectAnimator oa = createWobbleAnimator(view);
			oa.start();
		} else {
			com.nineoldandroids.animation.ObjectAnimator animator = createWobbleCompat(view);
			animator.start();
		}
	}

	/**
	 * A rotation scale of 1 gives swings of plus or minus 3 degrees.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static ObjectAnimator createWobbleAnimator(View view) {
		return createWobbleAnimator(view, 1);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static ObjectAnimator createWobbleAnimator(View view, float rotationScale) {
		// Keyframe fractions are shares of the total duration. The scale dips to 0.9 from 0.1 to
		// 0.2, holds 1.1 from 0.3 to 0.9, and returns to 1 at the end. X and Y use the same
		// values, so the view scales evenly.
		PropertyValuesHolder scaleXPVH = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
				Keyframe.ofFloat(0f, 1),
				Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
				Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.4f, 1.1f),
				Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f), Keyframe.ofFloat(.7f, 1.1f),
				Keyframe.ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1, 1));
		PropertyValuesHolder scaleYPVH = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
				Keyframe.ofFloat(0f, 1),
				Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
				Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.4f, 1.1f),
				Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f), Keyframe.ofFloat(.7f, 1.1f),
				Keyframe.ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1, 1));
		// After 0.2 the sign alternates each tenth. With rotationScale 2 the view swings between
		// -6 and 6 degrees, and it starts and ends at 0 so it is left unrotated.
		PropertyValuesHolder rotatePVH = PropertyValuesHolder.ofKeyframe(View.ROTATION,
				Keyframe.ofFloat(0f, 0),
				Keyframe.ofFloat(.1f, -3f * rotationScale), Keyframe.ofFloat(.2f, -3f * rotationScale),
				Keyframe.ofFloat(.3f, 3f * rotationScale),
				Keyframe.ofFloat(.4f, -3f * rotationScale), Keyframe.ofFloat(.5f, 3f * rotationScale),
				Keyframe.ofFloat(.6f, -3f * rotationScale),
				Keyframe.ofFloat(.7f, 3f * rotationScale),
				Keyframe.ofFloat(.8f, -3f * rotationScale),
				Keyframe.ofFloat(.9f, 3f * rotationScale),
				Keyframe.ofFloat(1, 0));
		// At 1000 ms, each 0.1 step of the fractions above lasts 100 ms.
		return ObjectAnimator.ofPropertyValuesHolder(view, scaleXPVH, scaleYPVH, rotatePVH).setDuration(1000);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static ObjectAnimator createShakeAnimator(View view) {
		// dx is the spacing_medium dimension in whole pixels. If it resolves to 16, the view moves
		// 16 pixels to each side.
		int dx = view.getResources().getDimensionPixelOffset(AppResources.DimenRes.spacing_medium);

		// Six offsets alternate in sign, 0.16 apart from 0.1 to 0.9, then return to 0 so the view
		// ends at its layout position.
		PropertyValuesHolder translatePVH = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
				Keyframe.ofFloat(0f, 0f),
				Keyframe.ofFloat(.1f, -dx), Keyframe.ofFloat(.26f, dx),
				Keyframe.ofFloat(.42f, -dx),
				Keyframe.ofFloat(.58f, dx), Keyframe.ofFloat(.74f, -dx),
				Keyframe.ofFloat(.9f, dx),
				Keyframe.ofFloat(1, 0));

		// At 500 ms, each 0.16 gap between offsets lasts 80 ms.
		return ObjectAnimator.ofPropertyValuesHolder(view, translatePVH).setDuration(500);
	}

	/**
	 * The compat wobble with the default rotation scale of 1.
	 */
	public static com.nineoldandroids.animation.ObjectAnimator createWobbleCompat(View view) {
		return createWobbleCompat(view, 1);
	}

	/**
	 * Uses the same keyframes as createWobbleAnimator, but names the properties as strings for the
	 * nineoldandroids port. Any change to one wobble has to be mirrored in the other for both
	 * Android branches to look alike.
	 */
	public static com.nineoldandroids.animation.ObjectAnimator createWobbleCompat(View view, float rotationScale) {
		return com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] {
				com.nineoldandroids.animation.PropertyValuesHolder.ofKeyframe("scaleX",
						com.nineoldandroids.animation.Keyframe.ofFloat(0f, 1),
						com.nineoldandroids.animation.Keyframe.ofFloat(.1f, .9f), com.nineoldandroids.animation.Keyframe.ofFloat(.2f, .9f),
						com.nineoldandroids.animation.Keyframe.ofFloat(.3f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(.4f, 1.1f),
						com.nineoldandroids.animation.Keyframe.ofFloat(.5f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(.6f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(.7f, 1.1f),
						com.nineoldandroids.animation.Keyframe.ofFloat(.8f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(.9f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(1, 1)),
				com.nineoldandroids.animation.PropertyValuesHolder.ofKeyframe("scaleY",
						com.nineoldandroids.animation.Keyframe.ofFloat(0f, 1),
						com.nineoldandroids.animation.Keyframe.ofFloat(.1f, .9f), com.nineoldandroids.animation.Keyframe.ofFloat(.2f, .9f),
						com.nineoldandroids.animation.Keyframe.ofFloat(.3f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(.4f, 1.1f),
						com.nineoldandroids.animation.Keyframe.ofFloat(.5f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(.6f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(.7f, 1.1f),
						com.nineoldandroids.animation.Keyframe.ofFloat(.8f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(.9f, 1.1f), com.nineoldandroids.animation.Keyframe.ofFloat(1, 1)),
				com.nineoldandroids.animation.PropertyValuesHolder.ofKeyframe("rotation",
						com.nineoldandroids.animation.Keyframe.ofFloat(0f, 0),
						com.nineoldandroids.animation.Keyframe.ofFloat(.1f, -3f * rotationScale), com.nineoldandroids.animation.Keyframe.ofFloat(.2f, -3f * rotationScale),
						com.nineoldandroids.animation.Keyframe.ofFloat(.3f, 3f * rotationScale),
						com.nineoldandroids.animation.Keyframe.ofFloat(.4f, -3f * rotationScale), com.nineoldandroids.animation.Keyframe.ofFloat(.5f, 3f * rotationScale),
						com.nineoldandroids.animation.Keyframe.ofFloat(.6f, -3f * rotationScale),
						com.nineoldandroids.animation.Keyframe.ofFloat(.7f, 3f * rotationScale),
						com.nineoldandroids.animation.Keyframe.ofFloat(.8f, -3f * rotationScale),
						com.nineoldandroids.animation.Keyframe.ofFloat(.9f, 3f * rotationScale),
						com.nineoldandroids.animation.Keyframe.ofFloat(1, 0)) })
				.setDuration(1000);
	}

	/**
	 * Chooses between the framework shake and the compat shake in the same way playWobble does.
	 */
	@SuppressLint("NewApi")
	public static void playShake(View view) {
		if (AppUtils.isIcsOrLater()) {
			ObjectAnimator oa = createShakeAnimator(view);
			oa.start();
		} else {
			com.nineoldandroids.animation.ObjectAnimator animator = createShakeCompat(view);
			animator.start();
		}
	}

	/**
	 * Uses the same dx and keyframes as createShakeAnimator, with translationX named as a string
	 * for the nineoldandroids port.
	 */
	public static com.nineoldandroids.animation.ObjectAnimator createShakeCompat(View view) {
		int dx = view.getResources().getDimensionPixelOffset(AppResources.DimenRes.spacing_medium);

		return com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(view, new com.nineoldandroids.animation.PropertyValuesHolder[] {
				com.nineoldandroids.animation.PropertyValuesHolder.ofKeyframe("translationX",
						com.nineoldandroids.animation.Keyframe.ofFloat(0f, 0f),
						com.nineoldandroids.animation.Keyframe.ofFloat(.1f, -dx), com.nineoldandroids.animation.Keyframe.ofFloat(.26f, dx),
						com.nineoldandroids.animation.Keyframe.ofFloat(.42f, -dx),
						com.nineoldandroids.animation.Keyframe.ofFloat(.58f, dx), com.nineoldandroids.animation.Keyframe.ofFloat(.74f, -dx),
						com.nineoldandroids.animation.Keyframe.ofFloat(.9f, dx),
						com.nineoldandroids.animation.Keyframe.ofFloat(1, 0)) })
				.setDuration(500);
	}
}
