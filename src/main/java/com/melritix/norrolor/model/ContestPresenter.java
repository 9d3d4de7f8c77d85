/*
 * A Callback that also receives the view listener for contest info results.
 */
package com.melritix.norrolor.model;

import com.norrolor.melritix.basemodule.utils.Callback;
import com.melritix.norrolor.listener.ContestInfoListener;

public interface ContestPresenter extends Callback{
	void setView(ContestInfoListener contestInfoListener);
}
