package com.norrolor.melritix.ui.password;

import com.norrolor.melritix.submit.presenter.SubmitCallback;

/**
 * Interface in our MVP sandwich
 */
public interface PasswordResetPresenter {

    /**
     * Validates the email, starts the reset and reports the outcome through the given view.
     */
    void requestPasswordReset(String email, SubmitCallback view);


}
