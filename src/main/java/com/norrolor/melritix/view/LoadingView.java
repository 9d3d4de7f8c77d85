/*
 * Contract for a screen that shows loading, errors and short toast text, and is told when work
 * finishes.
 */
package com.norrolor.melritix.view;

import com.norrolor.melritix.basemodule.model.MyException;

public interface LoadingView {

    void showLoading();
    void showError(MyException e);
    void showToast(String result);
    void hideLoading();

    void onFinish();
}
