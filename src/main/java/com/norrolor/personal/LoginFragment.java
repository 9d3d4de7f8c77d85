/*
 * Shows either a login form or a profile summary, chosen on each resume by whether an access token
 * is stored. One ButtonClickListener serves the buttons. Email login, logout and password reset
 * each show a ProgressDialog and hand it to an AppUserApi call together with a handler. Weibo
 * login arrives as a UserInfo event and is sent on with LoginCallback. The fragment can run as a
 * dialog or fill an activity, and finishLogin closes whichever applies. It receives EventBus
 * events only between onStart and onStop. The static countryId and stateId are shared with
 * ProfileCallback and the location loaders.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.norrolor.melritix.basemodule.model.OAuthType;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.controller.AppUserApi;
import com.norrolor.personal.controller.LocationApi;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.results.LoginEvents.LoginEvent;
import com.norrolor.personal.results.signin.SignInStateEvent;
import com.norrolor.personal.results.UploadEvents.UploadCompleteEvent;
import com.norrolor.personal.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.auth.WeiboLogin;
import com.umeng.auth.model.UserInfo;
import com.umeng.auth.user.WeiboUser;
import com.umeng.b.b_2;

import de.greenrobot.event.EventBus;

public class LoginFragment extends TrackedDialogFragment {

    private View profileView;
    private EditText usernameField;
    private EditText passwordField;
    Button forgotPasswordButton;
    private View bottomBar;
    Button signInButton;
    Button signUpButton;
    private ImageView backgroundName;
    Button logoutButton;
    Button editProfileButton;
    /**
     * Created without being shown in onCreate; showProgress builds a new one only when this is
     * null, and callbacks and onDestroy dismiss it.
     */
    ProgressDialog loadingDialog;
    private b_2 authHelper;
    ImageButton imageButton1;
    ImageButton imageButton2;
    TextView labelOne;
    private TextView labelTwo;
    ImageView settingIcon;
    private View displayUserNameRoot;
    private ImageView userImage;
    private TextView displayUserName;

    private TextView userNickName;
    private TextView userEmail;
    private TextView userPhone;
    TextView countryText;
    private View loginView;

    private ImageView background1;
    private View background2;
    private ImageView profileImage;

    int requestCode = 999;


    /**
     * One shared listener serves every button. It is built at construction, before any view
     * exists.
     */
    private final View.OnClickListener buttonClickListener = new ButtonClickListener(this);
    private static boolean fromDialog = false;
    /**
     * Dismisses the loading dialog when a Weibo login is cancelled or fails.
     */
    WeiboLogin.LoginListener sinaListener = new SinaAuthListener(this);

    /**
     * Returns a fresh fragment with no arguments. The flag goes into a static field, so it holds
     * for every instance until the next call.
     */
    public static LoginFragment newInstance(boolean dialog) {
        if (dialog) {
            fromDialog = true;
        } else {
            fromDialog = false;
        }
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog is built before super.onCreate and before any view exists. getActivity is
        // already set here because onAttach runs before onCreate.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);

        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // A new helper is made on each onCreate, bound to the current activity.
        authHelper = new b_2(getActivity());
        authHelper.a(oauthCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_two, container, false);

        background1 = (ImageView) v.findViewById(R.id.background1);
        background2 = v.findViewById(R.id.background2);
        stateLayout = v.findViewById(R.id.state_layout);

        // As a dialog, the title bar is removed; this has to happen before the dialog's content is
        // set. Filling a screen, the container gets a white background instead.
        if (getDialog() == null) {
            container.setBackgroundColor(Color.WHITE);
        } else {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        //hook up login view
        loginView = v.findViewById(R.id.login_view);
        profileView = v.findViewById(R.id.profile_view);
        profileImage = (ImageView) loginView.findViewById(R.id.image);
        usernameField = (EditText) loginView.findViewById(R.id.username);
        passwordField = (EditText) loginView.findViewById(R.id.password);
        forgotPasswordButton = (Button) loginView.findViewById(R.id.forgot_pw);
        bottomBar = loginView.findViewById(R.id.bottomBar);
        signInButton = (Button) loginView.findViewById(R.id.signin);
        signUpButton = (Button) loginView.findViewById(R.id.signup);
        labelOne = (TextView) loginView.findViewById(R.id.label_one);
        imageButton1 = (ImageButton) loginView.findViewById(R.id.img_btn1);
        imageButton2 = (ImageButton) loginView.findViewById(R.id.img_btn2);
        labelTwo = (TextView) loginView.findViewById(R.id.label_two);
        backgroundName = (ImageView) loginView.findViewById(R.id.background_name);

        imageButton1.setOnClickListener(buttonClickListener);
        imageButton2.setOnClickListener(buttonClickListener);

        imageButton1.setVisibility(View.GONE);
        imageButton2.setVisibility(View.GONE);

        boolean hasThirdPartyLogin = false;

        // Each third-party button shows only when both of its resource strings are non-blank after
        // trimming. For example, a blank QQ app id keeps button 1 hidden even when a key is set.
        if (!TextUtils.isEmpty(getString(R.string.QQAppKey).trim())
                && !TextUtils.isEmpty(getString(R.string.QQAppId).trim())) {
            imageButton1.setVisibility(View.VISIBLE);
            hasThirdPartyLogin = true;
        }

        if (!TextUtils.isEmpty(getString(R.string.WeiboAppKey).trim())
                && !TextUtils.isEmpty(getString(R.string.WeiboRedirectLink).trim())) {
            imageButton2.setVisibility(View.VISIBLE);
            hasThirdPartyLogin = true;
        }

        // labelTwo appears when at least one third-party button is visible.
        if (hasThirdPartyLogin) {
            labelTwo.setVisibility(View.VISIBLE);
        } else {
            labelTwo.setVisibility(View.GONE);
        }

        logoutButton = (Button) profileView.findViewById(R.id.logout);
        editProfileButton = (Button) profileView.findViewById(R.id.editprofile);
        settingIcon = (ImageView) profileView.findViewById(R.id.setting);
        displayUserNameRoot = profileView.findViewById(R.id.displayUserNameRoot);
        userImage = (ImageView) profileView.findViewById(R.id.userImage);

        settingIcon.setOnClickListener(buttonClickListener);

        displayUserName = (TextView) profileView.findViewById(R.id.displayUserName);
        userNickName = (TextView) profileView.findViewById(R.id.userNickName);
        userEmail = (TextView) profileView.findViewById(R.id.userEmail);
        userPhone = (TextView) profileView.findViewById(R.id.userPhone);
        countryText = (TextView) profileView.findViewById(R.id.country);
        stateText = (TextView) profileView.findViewById(R.id.state);


        backgroundName.setVisibility(View.INVISIBLE);

        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    final void showForgotPasswordDialog() {
        // The cast truncates the float, so 16dp gives 32px at density 2.0, 24px at 1.5 and 21px at
        // 1.33.
        int dp16 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setPadding(dp16, dp16, dp16, dp16);
        EditText emailField = new EditText(getActivity());
        emailField.setHint(R.string.email);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setSingleLine(true);
        emailField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(emailField);
        // Cancel only closes the dialog. OK hands the field to ForgotPasswordClickListener, which
        // validates it before any request.
        new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setTitle(R.string.forgot_password)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new ForgotPasswordClickListener(this, emailField)).show();
    }

    /**
     * Runs on every resume and right after logout starts, so the view follows whatever token is
     * stored at that moment. The logged-in branch starts a new profile fetch each time.
     */
    private void updateLoginState() {
        if (TokenPrefs.hasUserAccessToken(getActivity())) {
            loadProfile();
            background1.setVisibility(View.INVISIBLE);
            background2.setVisibility(View.VISIBLE);
            profileView.setVisibility(View.VISIBLE);

            // Detail fields, action buttons and the state row are hidden. ProfileCallback later
            // fills in the name and picture through showUser.
            userEmail.setVisibility(View.GONE);
            userPhone.setVisibility(View.GONE);
            userNickName.setVisibility(View.GONE);
            userPhone.setVisibility(View.GONE);
            countryText.setVisibility(View.GONE);
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_in);
            profileView.setAnimation(fadeIn);
            loginView.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.GONE);
            editProfileButton.setVisibility(View.GONE);
            stateLayout.setVisibility(View.GONE);
        } else {
            background1.setVisibility(View.VISIBLE);
            background2.setVisibility(View.INVISIBLE);
            profileView.setVisibility(View.INVISIBLE);
            loginView.setVisibility(View.VISIBLE);
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_in);
            loginView.setAnimation(fadeIn);
            // Button listeners are attached only in the logged-out branch, when the login form is
            // visible.
            forgotPasswordButton.setOnClickListener(buttonClickListener);
            signInButton.setOnClickListener(buttonClickListener);
            signUpButton.setOnClickListener(buttonClickListener);

            labelOne.setOnClickListener(buttonClickListener);

        }
    }

    private void loadProfile() {
        showProgress();
        // showUser dismisses loadingDialog once ProfileCallback delivers a user.
        AppUserApi.getAppUser(getActivity(), new ProfileCallback(this));
    }

    // states of profile
    View stateLayout;
    TextView stateText;


    /**
     * Static, so shared by all instances. ProfileCallback sets both from the fetched user before
     * calling loadCountries and loadStates.
     */
    static String countryId;
    static String stateId;

    void showUser(AppUser appUser) {
        // The display name falls back from NickName to Name to Email. For example, an empty
        // NickName with Name set shows Name. TextUtils.isEmpty treats null and empty the same way.
        if (!TextUtils.isEmpty(appUser.NickName)) {
            displayUserName.setText(appUser.NickName);
        } else if (!TextUtils.isEmpty(appUser.Name)) {
            displayUserName.setText(appUser.Name);
        } else {
            displayUserName.setText(appUser.Email);
        }


        // Without a thumbnail URL the placeholder is shown. Otherwise the view is first set to
        // transparent so no earlier picture stays visible while ImageLoader loads the new one.
        if (TextUtils.isEmpty(appUser.ThumbnailUrl)) {
            userImage.setImageResource(R.drawable.personal_ph_login);
        } else {

            userImage.setImageResource(R.color.transparent);
            ImageLoader.getInstance().displayImage(appUser.ThumbnailUrl, userImage);
        }

        if (loadingDialog != null) loadingDialog.dismiss();
    }


    final void onLoginClicked() {
        // Both fields are trimmed, so a password of only spaces counts as empty. Only the first
        // empty field gets an error.
        String email = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            usernameField.setError(getActivity().getString(R.string.email_empty));
        } else if (TextUtils.isEmpty(password)) {
            passwordField.setError(getActivity().getString(R.string.password_empty));
        } else {
            performLogin(email, password);
        }
    }

    private void performLogin(String email, String password) {
        // Each server call shows its own ProgressDialog, separate from loadingDialog, and passes
        // it to its handler.
        ProgressDialog dialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.loading));
        AppUserApi.login(getActivity(), new LoginResultHandler(this, dialog), email, password);
    }


    final void logout() {
        ProgressDialog dialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.loading));
        // The view and the toast update at once, without waiting for the logout reply.
        AppUserApi.logout(getActivity(), new TokenSaveHandler(this, dialog));
        updateLoginState();
        Toast.makeText(getActivity(), getString(R.string.logout_success), Toast.LENGTH_SHORT).show();


    }

    final void requestPasswordReset(String email) {
        ProgressDialog dialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.loading));
        AppUserApi.requestPasswordReset(getActivity(), new DismissOnResultHandler(this, dialog), email);
    }


    public void loadCountries() {
        LocationApi.getCountries(getActivity(), new CountryListHandler(this));
    }


    public void loadStates() {
        // Reads the static countryId, so ProfileCallback has to set it before this runs.
        LocationApi.getStates(getActivity(), new StateListHandler(this), countryId);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The logout item is added only while a token is stored.
        if (TokenPrefs.hasUserAccessToken(getActivity())) {
            inflater.inflate(R.menu.logout, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment.
        if (loadingDialog != null) loadingDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The token is checked again before TrackedDialogFragment starts the analytics page.
        updateLoginState();
        super.onResume();
    }


    @Override
    public String getTrackName() {
        return "LoginFragment";
    }

    /**
     * EventBus picks the onEventMainThread overload by event type and runs it on the main thread.
     * A logout state logs out; any other state opens UserSignUpActivity.
     */
    public void onEventMainThread(SignInStateEvent event) {
        if (event.isLogout()) {
            logout();
        } else
            UserSignUpActivity.start(getActivity(), true);

    }

    @Override
    public void onStart() {
        // The check stops a repeated onStart from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


    }


    /**
     * Only a successful LoginEvent closes the screen; failures are ignored here.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isSuccess()) {
            finishLogin();
        }

    }


    public void onEventMainThread(UserInfo userInfo) {

        Log.d("leston", "SianOAuth.SinaListener - onEventMainThread");
        showProgress();

        // The screen name and image URL are parsed from the UserInfo name field. The uid and token
        // come from the current WeiboLogin token. LoginCallback dismisses loadingDialog when the
        // server replies.
        WeiboUser weiboUser = WeiboUser.parse(userInfo.getName());
        OAuthInfo oAuthInfo = new OAuthInfo();
        oAuthInfo.screen_name = weiboUser.screenName;
        oAuthInfo.uid = WeiboLogin.getToken().getUid();
        oAuthInfo.access_token = WeiboLogin.getToken().getToken();
        oAuthInfo.profile_image_url = weiboUser.profileImageUrl;
        AppUserApi.loginWithOAuthInfo(getActivity(), new LoginCallback(this), oAuthInfo, OAuthType.WEIBO);

    }

    final void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), getString(R.string.loading), getString(R.string.loading));
            loadingDialog.setCancelable(false);
        }
    }


    /**
     * 判断从哪里登陆
     */

    final void finishLogin() {

        // A showing dialog is dismissed; otherwise the hosting activity is finished. The keyboard
        // is hidden afterwards, and only while an activity is still attached.
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
        } else {
            getActivity().finish();

        }
        if(getActivity()!=null){
            AppUtils.hideKeyboard((Context) getActivity(), (View) usernameField);
        }

    }


    public void onEventMainThread(UploadCompleteEvent e) {
        // The picture is reloaded from the cached user after both success and failure; only the
        // toast differs.
        ImageLoader.getInstance().displayImage(UserCache.getUser(getActivity()).ThumbnailUrl, userImage);
        if (e.isSuccess()) {
            ToastUtil.showToast(getActivity(), getString(R.string.upload_complete));
        } else {
            ToastUtil.showToast(getActivity(), getString(R.string.upload_fail));
        }

    }


    /**
     * Field initialisers run at construction whatever their position, so this is set before
     * onCreate passes it to authHelper.
     */
    private b_2.a_2 oauthCallback = new OAuthLoginListener(this);

}
