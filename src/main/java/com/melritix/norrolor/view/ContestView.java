/*
 * View contract that shows a contest's details and receives errors through ErrorCallback.
 */
package com.melritix.norrolor.view;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.model.ContestInfo;

public interface ContestView extends ErrorCallback {

	/**
	 * show contest detail
	 */
	void showContest(ContestInfo info);
}
