/*
 * Screen contract for single actions: loading on and off, a message, success, and errors from
 * ErrorCallback.
 */
package com.norrolor.melritix.view;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;

public interface ActionView extends ErrorCallback {
    void showLoading();
    void showMessage(String result);
    void hideLoading();
    void showSuccess();
}
