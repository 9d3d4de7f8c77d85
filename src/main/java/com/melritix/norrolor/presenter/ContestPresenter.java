/*
 * Presenter contract to load a contest's details, plus Callback's hooks.
 */
package com.melritix.norrolor.presenter;

import com.norrolor.melritix.basemodule.utils.Callback;

public interface ContestPresenter extends Callback {

	/**
	 * load contest detail
	 */
	void loadContest();

}
