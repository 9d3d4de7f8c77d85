/*
 * Turns download progress into a whole percent on the display activity's dialog, skipping unknown
 * totals; 512 of 2048 gives 25.
 */
package com.norrolor.personal.photooverlay;

import com.koushikdutta.ion.ProgressCallback;

class DownloadProgressCallback implements ProgressCallback
{
	final DisplayActivity activity;

	DownloadProgressCallback(DisplayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgress(long downloaded, long total)
	{
		if (total > 0)
		{
			activity.progressDialog.setProgress((int) ((float) downloaded / (float) total * 100f));
		}
	}
}
