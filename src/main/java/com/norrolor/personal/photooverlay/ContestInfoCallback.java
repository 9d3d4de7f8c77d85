/*
 * Handles the reply to ContestApi.getContestInfo for DisplayActivity. Both callbacks cast the
 * payload to ContestInfo, store it on the activity when there is no exception and the payload is
 * non-null, and show the submit button if the contest is active. Only the onFailure path also
 * rebuilds the options menu.
 */
package com.norrolor.personal.photooverlay;

import android.view.View;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.personal.helper.AppUtils;

class ContestInfoCallback implements ResponseListener
{

	final DisplayActivity activity;

	ContestInfoCallback(DisplayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Exception ex, Object arg1)
	{
		ContestInfo contestInfo = (ContestInfo) arg1;
		showContestInfo(ex, contestInfo);

	}

	@Override
	public void onFailure(Exception ex, Object arg1)
	{
		ContestInfo contestInfo = (ContestInfo) arg1;
		showContestInfoAndRefreshMenu(ex, contestInfo);

	}

	public void showContestInfoAndRefreshMenu(Exception ex, ContestInfo contestInfo)
	{
		if (ex == null && contestInfo != null)
		{
			activity.contestInfo = contestInfo;
			// Rebuilding the menu makes onCreateOptionsMenu build the share intent again, and that
			// intent now includes the contest tag.
			activity.supportInvalidateOptionsMenu();

			if (AppUtils.isContestActive(contestInfo))
			{
				activity.submitButton.setVisibility(View.VISIBLE);
			}

		}
	}

	public void showContestInfo(Exception ex, ContestInfo contestInfo)
	{
		if (ex == null && contestInfo != null)
		{
			activity.contestInfo = contestInfo;

			if (AppUtils.isContestActive(contestInfo))
			{
				activity.submitButton.setVisibility(View.VISIBLE);
			}

		}
	}

}
