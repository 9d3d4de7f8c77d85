/*
 * Checks a registration form on the client before asking a verify model to act on it. Each blank
 * field stops the check with an empty-field message on its own view channel, and a password
 * mismatch reports the same error on two channels. Only input that passes every check reaches the
 * model, whose events return through a RegisterAdapter.
 */
package com.norrolor.melritix.register;

import android.text.TextUtils;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.usermodule.ResourceIds;
import com.norrolor.melritix.manager.callback.country.CountryDataCallback;
import com.norrolor.melritix.verify.VerifyActionContract;
import com.norrolor.melritix.verify.VerifyActionPresenter;

public class RegisterFormPresenter implements FormSubmitter {
    CountryDataCallback view;
    private VerifyActionContract model;
    private RegisterCallback callback;
    public RegisterFormPresenter(CountryDataCallback view) {
        this.callback = new RegisterAdapter(this);
        this.view = view;
        this.model = new VerifyActionPresenter();
    }

    @Override
    public void submitForm(String account, String pass, String confirmPass) {

        // Checks run in field order, so with all three fields blank only the account message is
        // shown.
        if (TextUtils.isEmpty(account)) {
            view.onMessage(AppContext.getContext()
                    .getString(ResourceIds.Ids.empty));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            view.onFailure(AppContext.getContext()
                    .getString(ResourceIds.Ids.empty));
            return;
        }
        if (TextUtils.isEmpty(confirmPass)) {
            view.onUpdated(AppContext.getContext()
                    .getString(ResourceIds.Ids.empty));
            return;
        }
        // Comparison is exact and case-sensitive, so "Abc1" against "abc1" fails.
        if (!pass.equals(confirmPass)) {
            view.onFailure(AppContext.getContext()
                    .getString(ResourceIds.Ids.password_error));
            view.onUpdated(AppContext.getContext()
                    .getString(ResourceIds.Ids.password_error));
            return;
        }
        // The model takes the password before the account.
        model.requestVerify(pass, account, callback);
    }
}
