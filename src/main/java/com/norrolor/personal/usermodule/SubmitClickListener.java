/*
 * Submits the set-password page. The account is created with the default name string, the typed
 * password and the tacType read from the page's arguments.
 */
package com.norrolor.personal.usermodule;

import android.view.View;

import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.personal.AppResources;

class SubmitClickListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    SubmitClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (v == fragment.submitButton) {
            // tacType is read from the arguments at click time, so the bundle must still carry
            // "tacType" here.
            fragment.registerPresenter.create(fragment.getString(AppResources.StringIds.default_name), fragment.passwordInput.getText().toString(), TAC.TacType.convert(fragment.getArguments().getInt("tacType")));
        }
    }
}
