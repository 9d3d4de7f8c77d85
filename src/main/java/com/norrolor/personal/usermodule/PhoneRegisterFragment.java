/*
 * Shows the first step of the TAC flow, a single input for a phone number or, when resetting a
 * password, an email address. Package-visible fields let the listener, callback, watcher and
 * filter classes read and drive this page. The next-step click goes to either the TAC update
 * presenter or the email submit presenter, and their callbacks show or dismiss the shared progress
 * dialog. onCreate must run before onCreateView, because the presenters, the dialog and tacType
 * are created there. tacType controls the hint, the input type and the title.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.submit.presenter.SubmitPresenter;
import com.norrolor.melritix.submit.presenter.Submitter;
import com.norrolor.melritix.manager.callback.text.StringCallback;
import com.norrolor.melritix.manager.callback.tac.TacCallback;
import com.norrolor.melritix.tac.presenter.TacApi;
import com.norrolor.melritix.tac.presenter.TacUpdatePresenter;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;

import de.greenrobot.event.EventBus;

public class PhoneRegisterFragment extends PageTrackFragment {
    /**
     * Sends the entered text when it is an email address; its results go to TacSendCallback.
     */
    Submitter emailTacSender;
    EditText phoneInput;
    Button submitButton;
    ProgressDialog progressDialog;
    /**
     * Requests a TAC for non-email input; its results go to PhoneRegisterCallback, which opens the
     * verification page.
     */
    TacApi.TacUpdatable tacSender;
    TAC.TacType tacType;
    /**
     * Flipped by a long press on the title; when true, the loaded TAC's message id is toasted.
     */
    boolean debugMode = false;
    private TextView titleView;
    private TacCallback.TacDetailCallback sendCallback = new PhoneRegisterCallback(this);
    private StringCallback tacCallback = new TacSendCallback(this);
    private View.OnClickListener submitListener = new NextStepClickListener(this);
    private TextWatcher textWatcher = new PhoneTextWatcher(this);
    /**
     * Drops space characters as they are typed; spaces are never stored in the field.
     */
    InputFilter spaceFilter = new SpaceFilter(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tacSender = new TacUpdatePresenter(sendCallback);
        emailTacSender = new SubmitPresenter(tacCallback);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
        // Non-cancelable, so the user cannot dismiss it while a request runs; the callbacks
        // dismiss it.
        progressDialog.setCancelable(false);
        // Needs an arguments bundle, because getArguments() is dereferenced directly. A missing
        // "tacType" key reads as 0, and the page then uses whatever convert maps 0 to.
        tacType = TAC.TacType.convert(getArguments().getInt("tacType"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(AppResources.LayoutRes.fragment_register_phone, container, false);
        phoneInput = (EditText) layout.findViewById(AppResources.IdRes.text_box);
        titleView = (TextView) layout.findViewById(AppResources.IdRes.title);
        submitButton = (Button) layout.findViewById(AppResources.IdRes.btn_submit);
        phoneInput.addTextChangedListener(textWatcher);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces the whole filter array, so SpaceFilter is the only filter on this
        // field.
        phoneInput.setFilters(new InputFilter[]{spaceFilter});
        submitButton.setOnClickListener(submitListener);
        // Must come after setOnClickListener, because setting a click listener makes the view
        // clickable again.
        submitButton.setClickable(false);
        phoneInput.setHint(getString(AppResources.StringIds.phone_register_hint));
        submitButton.setText(getString(AppResources.StringIds.next_step));
        submitButton.setBackgroundResource(AppResources.Drawable2.gray_btn_radius);
        titleView.setOnLongClickListener(new PhoneRegisterDebugListener(this));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so for password reset it overrides the phone hint and phone
        // keypad set there with an email hint and plain text input.
        if (tacType == TAC.TacType.FORGETPASSWORD){
            phoneInput.setHint(AppResources.StringIds.forget_password_tac_email);
            phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private void updateTitle() {
        // Only REGISTRATION and FORGETPASSWORD set a title and post a Nickname event; any other
        // type leaves the layout's title text and posts nothing.
        if (tacType == TAC.TacType.REGISTRATION) {
            titleView.setText(getString(AppResources.StringIds.phone_register_title));
            EventBus.getDefault().post(new Nickname(getString(AppResources.StringIds.register_title)));
        } else if (tacType == TAC.TacType.FORGETPASSWORD) {
            titleView.setText(getString(AppResources.StringIds.find_password_title));
            EventBus.getDefault().post(new Nickname(getString(AppResources.StringIds.find_password)));
        }
    }

    final void updateSubmitButton() {
        // Any non-empty text enables the button; one character is enough to turn it green and
        // clickable.
        if (phoneInput.getText().length()>0) {
            submitButton.setBackgroundResource(AppResources.Drawable2.green_btn_low_radius);
            submitButton.setClickable(true);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(AppResources.Drawable2.gray_btn_radius);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start and paired with onFailure in onStop, so the presenter sees each
        // start and stop of the fragment.
        tacSender.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        tacSender.onFailure();
    }

    @Override
    public String getPageName() {
        return PhoneRegisterFragment.class.getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the page pauses, for example on moving to the next page.
        AppUtils.hideKeyboard((Context) getActivity(), (View) phoneInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the title and Nickname event are posted again after
        // returning from the back stack.
        updateTitle();
        EventBus.getDefault().post(new ToggleState(false));
    }
}
