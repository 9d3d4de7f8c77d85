/*
 * When run, applies CameraActivity's landscape-lock flag to whichever camera fragment is current
 * at that moment.
 */
package com.norrolor.personal.photooverlay;

class LandscapeLockRunnable implements Runnable
{
	final CameraActivity activity;

	LandscapeLockRunnable(CameraActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.cameraFragment.lockToLandscape(activity.lockToLandscape);
	}
}
