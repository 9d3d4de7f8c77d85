/*
 * Shows the last step of the TAC flow, where the user picks a password and submits it to create
 * the account. The watcher strips spaces and keeps the submit button's state current. The click
 * listener calls the create presenter with a default name, the password and the tacType from the
 * arguments. RegisterCallback then closes the activity on success.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolor.melritix.manager.callback.tac.TacCallback;
import com.norrolor.melritix.tac.presenter.TacApi;
import com.norrolor.melritix.tac.presenter.TacCreatePresenter;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;

import de.greenrobot.event.EventBus;

public class SetPasswordFragment extends PageTrackFragment {
    Button submitButton;
    EditText passwordInput;
    ProgressDialog progressDialog;
    /**
     * Creates the account; results go to RegisterCallback, which drives progressDialog.
     */
    TacApi.TacCreatable registerPresenter;
    private TextView titleView;
    private TextView subTitleView;
    private TacCallback.UserTacCallback registerCallback = new RegisterCallback(this);
    /**
     * Strips spaces after each edit and re-evaluates the submit button.
     */
    private TextWatcher passwordWatcher = new SpaceStrippingWatcher(this);
    private View.OnClickListener submitListener = new SubmitClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPresenter = new TacCreatePresenter(registerCallback);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
        // Non-cancelable, so it stays up until RegisterCallback dismisses it.
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses its own layout, which has a subtitle view the register layout is not asked for.
        View layout = inflater.inflate(AppResources.LayoutRes.fragment_register_password, container, false);
        passwordInput = (EditText) layout.findViewById(AppResources.IdRes.text_box);
        titleView = (TextView) layout.findViewById(AppResources.IdRes.title);
        submitButton = (Button) layout.findViewById(AppResources.IdRes.btn_submit);
        subTitleView = (TextView) layout.findViewById(AppResources.IdRes.sub_title);
        submitButton.setText(getString(AppResources.StringIds.done));
        titleView.setText(getString(AppResources.StringIds.set_password_title));
        subTitleView.setText(getString(AppResources.StringIds.set_password_sub_title));
        passwordInput.setHint(getString(AppResources.StringIds.set_password_hint));
        passwordInput.addTextChangedListener(passwordWatcher);
        submitButton.setOnClickListener(submitListener);
        // Must come after setOnClickListener, because setting a click listener makes the view
        // clickable again.
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(AppResources.Drawable2.gray_btn_radius);
        return layout;
    }

    final void updateSubmitButton() {
        // A password needs at least six characters: "abcde" keeps the button gray and unclickable,
        // while "abcdef" enables it.
        if (passwordInput.getText().length()>=6){
            submitButton.setBackgroundResource(AppResources.Drawable2.green_btn_low_radius);
            submitButton.setClickable(true);
        } else{
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(AppResources.Drawable2.gray_btn_radius);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onFailure in onStop, so the presenter is told of each start and stop.
        registerPresenter.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        registerPresenter.onFailure();
    }

    @Override
    public String getPageName() {
        return SetPasswordFragment.class.getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard from the password field when the page pauses.
        AppUtils.hideKeyboard((Context) getActivity(), (View) passwordInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts this page's title as a Nickname event and ToggleState(false) on every resume.
        EventBus.getDefault().post(new Nickname(getString(AppResources.StringIds.phone_set_password_title)));
        EventBus.getDefault().post(new ToggleState(false));
    }
}
