/*
 * Handles the email branch of the register page's next step. It shows or dismisses the progress
 * dialog around the request and toasts any result message or error. On success it leaves the page.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.text.StringCallback;
import com.norrolor.personal.AppResources;

class TacSendCallback implements StringCallback {
    final PhoneRegisterFragment fragment;

    TacSendCallback(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess() {
        // Passes a string resource id, which Toast resolves itself.
        Toast.makeText(fragment.getActivity(), AppResources.StringIds.sended, Toast.LENGTH_SHORT).show();
        // Acts like a back press, popping this page or closing the activity, depending on the back
        // stack.
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onError(MyException e) {
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String msg) {
        Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        // Paired with onFinish, which dismisses the dialog again.
        fragment.progressDialog.show();
    }

    @Override
    public void onFinish() {
        fragment.progressDialog.dismiss();
    }
}
