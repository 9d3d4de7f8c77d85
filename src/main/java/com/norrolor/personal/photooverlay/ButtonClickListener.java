/*
 * Routes the display screen's button clicks: retake returns as if Back were pressed, and submit
 * passes the saved image path to e_2.a.
 */
package com.norrolor.personal.photooverlay;

import android.view.View;

import com.umeng.b.e_2;

class ButtonClickListener implements android.view.View.OnClickListener
{
	final DisplayActivity activity;

	ButtonClickListener(DisplayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if (view == activity.retakeButton)
		{
			activity.onBackPressed();
		}
		else if (view == activity.submitButton)
		{
			e_2.a(activity, "", "", "", DisplayActivity.imagePath, true);
		}
	}
}
