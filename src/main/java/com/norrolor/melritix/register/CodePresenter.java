/*
 * Checks a verification code locally before handing it to a verify-side model, and reports to a
 * country edit view. The view gets onStart first; blank input is answered here with an empty-field
 * message plus onFinish, otherwise a CodeAdapter carries the model's result back.
 */
package com.norrolor.melritix.register;

import android.text.TextUtils;

import com.norrolor.melritix.usermodule.ResourceIds;
import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.manager.callback.country.CountryCallback;
import com.norrolor.melritix.verify.VerifyContracts;

public class CodePresenter implements ViewContracts.CodeView {
    RegisterListeners.CodeListener listener;
    CountryCallback.CountryEditCallback view;
    private VerifyContracts.CodeContract model;

    public CodePresenter(CountryCallback.CountryEditCallback view) {

        this.listener = new CodeAdapter(this);
        this.view = view;
        this.model = new com.norrolor.melritix.verify.CodePresenter();
    }

    @Override
    public void onSuccess() {
        model.onSuccess();
    }

    @Override
    public void onFailure() {
        model.onFailure();
    }

    public void validateCode(String code) {
        view.onStart();
        // Whitespace-only input such as "  " trims to empty and is rejected; code must not be null
        // because trim is called on it, and the model still receives the untrimmed value.
        if (TextUtils.isEmpty(code.trim())) {
            view.onResult(AppContext.getContext().getString(ResourceIds.Ids.empty));
            view.onFinish();
        } else {
            model.checkCode(code, listener);
        }
    }
}
