/*
 * Callback for the SubmitPresenter that LoginFragment builds in initPresenters. Each outcome is
 * shown as a short toast: the send-success text, an error message, or the returned string. onStart
 * shows the fragment's shared progress dialog and onFinish dismisses it.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.manager.callback.text.StringCallback;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.AppResources;

class VerificationCallback implements StringCallback {
    final LoginFragment fragment;

    VerificationCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(fragment.getActivity(), fragment.getString(AppResources.StringIds.send_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(MyException e) {
        Toast.makeText(fragment.getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String s) {
        Toast.makeText(fragment.getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        fragment.progressDialog.show();
    }

    @Override
    public void onFinish() {
        fragment.progressDialog.dismiss();
    }
}
