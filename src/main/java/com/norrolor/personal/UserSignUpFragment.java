package com.norrolor.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.controller.AppUserApi;
import com.norrolor.personal.controller.LocationApi;
import com.norrolor.personal.helper.AppUtils;

/**
 * Email sign-up form, or the profile form of the signed-in user when EDIT_PROFILE_ARG is true. A
 * new account is registered and then signed in with the same email and password (LoginCallback2).
 */
public class UserSignUpFragment extends PageTrackFragment {
    public static final String EDIT_PROFILE_ARG = "edit_profile";

    /**
     * Kept until LoginCallback2 has signed the new account in, then cleared there.
     */
    static String password = "";

    EditText nameField;
    EditText nickNameField;
    EditText phoneField;
    EditText emailField;
    EditText passwordField;
    Spinner stateSpinner;
    Button submitButton;
    ProgressDialog progressDialog;
    boolean editProfile;
    /**
     * Set by CountryStateSelectListener when a state is picked.
     */
    String stateId;
    String countryId;

    public static UserSignUpFragment newInstance(Bundle args) {
        UserSignUpFragment fragment = new UserSignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editProfile = getArguments() != null && getArguments().getBoolean(EDIT_PROFILE_ARG, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        nameField = (EditText) view.findViewById(R.id.name);
        nickNameField = (EditText) view.findViewById(R.id.nickname);
        phoneField = (EditText) view.findViewById(R.id.phone);
        emailField = (EditText) view.findViewById(R.id.email);
        passwordField = (EditText) view.findViewById(R.id.password);
        stateSpinner = (Spinner) view.findViewById(R.id.state_spinner);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SignUpSubmitListener(this));

        if (editProfile) {
            // The password is not edited here, and the states are those of the user's country.
            submitButton.setText(R.string.save);
            passwordField.setVisibility(View.GONE);
            AppUser user = UserCache.getUser(getActivity());
            if (user != null) {
                nameField.setText(user.Name);
                nickNameField.setText(user.NickName);
                phoneField.setText(user.PhoneNumber);
                emailField.setText(user.Email);
                countryId = user.CountryId;
                stateId = user.StateId;
            }
            if (countryId != null) {
                LocationApi.getStates(getActivity(), new CountryStateCallback(this), countryId);
            } else {
                stateSpinner.setVisibility(View.GONE);
            }
        } else {
            submitButton.setText(R.string.sign_up);
            stateSpinner.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Email and password are required to sign up; in the profile form only the email is.
     */
    final void submit() {
        AppUtils.hideKeyboard(getActivity(), emailField);
        String email = emailField.getText().toString().trim();
        String pass = passwordField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.email_empty));
        } else if (!editProfile && TextUtils.isEmpty(pass)) {
            passwordField.setError(getString(R.string.password_empty));
        } else {
            progressDialog.show();
            String name = nameField.getText().toString().trim();
            String nickName = nickNameField.getText().toString().trim();
            String phone = phoneField.getText().toString().trim();
            if (editProfile) {
                AppUserApi.updateAppUser(getActivity(), new ProfileUpdateHandler(this), name, nickName, phone, email, countryId, stateId);
            } else {
                password = pass;
                AppUserApi.register(getActivity(), new SignUpResultHandler(this, email), name, nickName, phone, email, pass);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return UserSignUpFragment.class.getSimpleName();
    }
}
