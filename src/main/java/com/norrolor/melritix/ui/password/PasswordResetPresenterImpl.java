package com.norrolor.melritix.ui.password;

import android.text.TextUtils;
import android.util.Patterns;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.account.R;
import com.norrolor.melritix.state.SessionData.ErrorMarker;
import com.norrolor.melritix.submit.presenter.SubmitCallback;
import com.norrolor.melritix.jobs2.ForgotPasswordJob;
import com.norrolor.melritix.basemodule.event.ErrorResult;

import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * Registers with the default EventBus only when the email is valid. ErrorMarker means the reset
 * succeeded and ErrorResult means it failed. Both handlers unregister.
 */
public class PasswordResetPresenterImpl implements PasswordResetPresenter {

    /**
     * Our callback object
     */
    private SubmitCallback view;

    /**
     * Request a password reset
     *
     * @param email
     * @param callback
     */
    @Override
    public void requestPasswordReset(String email, SubmitCallback callback) {

        // Uses a callback to allow us to divert control
        this.view = callback;

        // Check the email
        if (isValidEmail(email)) {

            // Fire the job
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            // The registration check comes first because EventBus throws when a subscriber
            // registers twice. A repeated request reuses the existing registration.
            AppContext.getJobManager().addJob(new ForgotPasswordJob(email));

        }

    }

    /**
     * Check if the non-null email is valid
     *
     * @param email
     * @return
     */
    private boolean isValidEmail(String email) {

        // The email must be non-null because trim() is called on it. On false the view has already
        // been sent the reason.
        boolean isValid = false;

        // Check for an empty string
        if (!TextUtils.isEmpty(email.trim())) {

            // Do the pattern match
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            // Only leading and trailing spaces are ignored. Blank input gets the empty message,
            // not the invalid one.
            if (!emailPattern.matcher(email.trim().toString()).matches())
                view.onMessage(AppContext.getContext().getString(R.string.invalid_email));
            else
                isValid = true;

        } else
            view.onMessage(AppContext.getContext().getString(R.string.empty));

        return isValid;

    }

    /**
     * Event bus will return here, so stop the loading, and tell the view we're done
     **/
    public void onEventMainThread(ErrorMarker marker) {

        // Unregister from the EventBus
        EventBus.getDefault().unregister(this);

        // Callback
        view.onComplete();

    }

    /**
     * Event bus will return here, so stop the loading, and pass the message back
     **/
    public void onEventMainThread(ErrorResult result) {

        // Send back the error
        view.onError(result.getError());

        // Unregister from the EventBus
        EventBus.getDefault().unregister(this);

    }


}
