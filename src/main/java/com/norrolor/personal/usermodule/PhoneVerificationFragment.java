/*
 * Shows the second step of the TAC flow, where the user types the received code or asks for it to
 * be resent. It reuses the register layout but makes the resend button visible. Both buttons share
 * one click listener. One presenter checks the code and reports to PhonePasswordCallback; the
 * other resends the TAC and reports to this package's TacCallback class. The title embeds the
 * phone number held in TacCache, so a TAC must already be cached when the view is built.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.usermodule.util.TacCache;
import com.norrolor.melritix.manager.callback.tac.TacCallback;
import com.norrolor.melritix.tac.presenter.TacApi;
import com.norrolor.melritix.tac.presenter.TacQueryPresenter;
import com.norrolor.melritix.tac.presenter.TacUpdatePresenter;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;

import de.greenrobot.event.EventBus;

public class PhoneVerificationFragment extends PageTrackFragment {
    TacApi.TacUpdatable tacSender;
    /**
     * Checks the typed code; results go to PhonePasswordCallback.
     */
    TacApi.TacQueryable verifyCodeSender;
    Button submitButton;
    Button resendButton;
    EditText codeInput;
    ProgressDialog progressDialog;
    /**
     * Flipped by a long press on the title.
     */
    boolean debugMode = false;
    /**
     * Read from the same arguments bundle the register page passed on, so the type carries over
     * between the two pages.
     */
    TAC.TacType tacType;
    private TextView titleView;
    private TacCallback.TacStatusCallback verifyCallback = new PhonePasswordCallback(this);
    /**
     * Fully qualified because the imported TacCallback name refers to the library's callback
     * interface, not this package's class.
     */
    private TacCallback.TacDetailCallback tacCallback = new com.norrolor.personal.usermodule.TacCallback(this);
    private TextWatcher textWatcher = new CodeTextWatcher(this);
    private View.OnClickListener clickListener = new SendCodeClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyCodeSender = new TacQueryPresenter(verifyCallback);
        tacSender = new TacUpdatePresenter(tacCallback);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
        progressDialog.setCancelable(false);
        // Requires a non-null arguments bundle; a missing "tacType" key reads as 0.
        tacType = TAC.TacType.convert(getArguments().getInt("tacType"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(AppResources.LayoutRes.fragment_register_phone, container, false);
        codeInput = (EditText) layout.findViewById(AppResources.IdRes.text_box);
        titleView = (TextView) layout.findViewById(AppResources.IdRes.title);
        submitButton = (Button) layout.findViewById(AppResources.IdRes.btn_submit);
        resendButton = (Button) layout.findViewById(AppResources.IdRes.btn_send);
        // The shared layout hides this button by default only if the layout says so; here it is
        // always shown for resending.
        resendButton.setVisibility(View.VISIBLE);
        submitButton.setText(getString(AppResources.StringIds.next_step));
        // The subtitle format receives the cached phone number, so it shows where the code was
        // sent.
        titleView.setText(String.format(getString(AppResources.StringIds.phone_verification_subtitle), TacCache.getTac(getActivity()).getPhoneNumber()));
        codeInput.setHint(getString(AppResources.StringIds.phone_verification_hint));
        resendButton.setText(getString(AppResources.StringIds.resend));
        codeInput.addTextChangedListener(textWatcher);
        // Number-only keypad, since the code is numeric input.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        resendButton.setOnClickListener(clickListener);
        // Both buttons use one listener, which must tell them apart by the clicked view.
        submitButton.setOnClickListener(clickListener);
        // Must come after setOnClickListener, because setting a click listener makes the view
        // clickable again.
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(AppResources.Drawable2.gray_btn_radius);
        // The resend button starts green and enabled, unlike the submit button.
        resendButton.setBackgroundResource(AppResources.Drawable2.green_btn);
        resendButton.setTextColor(getActivity().getResources().getColor(android.R.color.white));
        titleView.setOnLongClickListener(new PhoneVerificationDebugListener(this));
        return layout;
    }

    final void updateSubmitButton() {
        // Enables the submit button from six characters up: "12345" leaves it gray and
        // unclickable, while "123456" turns it green and clickable.
        if (codeInput.getText().length() >= 6) {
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
        // Both presenters are notified on every start and, through onFailure, on every stop.
        verifyCodeSender.onSuccess();
        tacSender.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        verifyCodeSender.onFailure();
        tacSender.onFailure();
    }

    @Override
    public String getPageName() {
        return PhoneVerificationFragment.class.getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard((Context) getActivity(), (View) codeInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the page title as a Nickname event on each resume.
        EventBus.getDefault().post(new Nickname(getString(AppResources.StringIds.phone_verification_title)));
        EventBus.getDefault().post(new ToggleState(false));
    }
}
