/*
 * Login screen with username and password fields, optional Weibo and QQ buttons, and links into
 * registration and password recovery. Clicks go to LoginClickListener, and the submit button sends
 * both field texts to loginPresenter, whose outcome arrives in PhoneLoginCallback. The Weibo path
 * ends in onEventMainThread, which builds an OAuthInfo for the same presenter. The separate
 * listener classes hold this fragment, read its package-private fields and share one progress
 * dialog. Field texts are saved in onPause and put back in onResume, and the lifecycle methods
 * post navigation-bar events on the default EventBus.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.OAuthType;
import com.norrolor.melritix.oauth.presenter.OAuthPresenter;
import com.norrolor.melritix.oauth.presenter.OAuthView;
import com.norrolor.melritix.submit.presenter.Submitter;
import com.norrolor.melritix.submit.presenter.SubmitPresenter;
import com.norrolor.melritix.manager.callback.user.UserCallback;
import com.norrolor.melritix.manager.callback.text.StringCallback;
import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.util.SocialConfig;
import com.norrolor.personal.usermodule.model.Counter;
import com.norrolor.personal.usermodule.model.NavIconEvent;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.widget.EditTextIcon;
import com.norrolor.personal.widget.SocialMediaView;

public class LoginFragment extends PageTrackFragment {

    /**
     * Package-private so LoginClickListener and the callback classes can match views and read the
     * inputs.
     */
    Button submitButton;
    TextView registerButton;
    SocialMediaView qqButton, weiboButton;
    EditTextIcon userInput;
    EditTextIcon passwordInput;
    /**
     * Shared by every callback; initPresenters creates it non-cancelable.
     */
    ProgressDialog progressDialog;
    com.umeng.b.b_2 shareApi;
    OAuthView loginPresenter;
    private Submitter socialPresenter;
    /**
     * Null until the first onPause; onResume writes these back into the fields.
     */
    private String savedUsername;
    private String savedPassword;
    private RelativeLayout dividerLayout;

    /**
     * Field-initialized with a reference back to this fragment, so each listener exists before
     * initPresenters hands it to the presenters and shareApi.
     */
    private com.umeng.b.b_2.a_2 shareAuthListener = new ShareLoginCallback(this);

    private com.umeng.b.b_2.b_3 shareEventListener = new ShareEventListener(this);

    private UserCallback loginCallback = new PhoneLoginCallback(this);

    private StringCallback verificationCallback = new VerificationCallback(this);

    private View.OnClickListener forgotPasswordListener = new ForgotPasswordClickListener(this);

    private View.OnClickListener loginClickListener = new LoginClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_login_extend, container, false);
        bindViews(view);
        return view;
    }

    private void initPresenters() {
        // Login results, whether from the password form or from a social account, reach
        // PhoneLoginCallback.
        loginPresenter = new OAuthPresenter(loginCallback);
        socialPresenter = new SubmitPresenter(verificationCallback);

        // Needs the activity, so it is built in onCreate; both listener fields are handed to it
        // here, before any button can be clicked.
        shareApi = new com.umeng.b.b_2(getActivity());
        shareApi.a(shareAuthListener);
        shareApi.a(shareEventListener);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
        progressDialog.setCancelable(false);
    }

    private void bindViews(View view) {
        dividerLayout = (RelativeLayout) view.findViewById(AppResources.IdRes.relative_layout_divider);
        registerButton = (TextView) view.findViewById(AppResources.IdRes.btn_register);
        submitButton = (Button) view.findViewById(AppResources.IdRes.btn_submit);
        userInput = (EditTextIcon) view.findViewById(AppResources.IdRes.user_text);
        passwordInput = (EditTextIcon) view.findViewById(AppResources.IdRes.password_text);
        weiboButton = (SocialMediaView) view.findViewById(AppResources.IdRes.weibo);
        qqButton = (SocialMediaView) view.findViewById(AppResources.IdRes.qq);

        userInput.setIconRes(AppResources.Drawable2.login_profile_icon);
        userInput.setEditTextSingleLine();
        passwordInput.setIconRes(AppResources.Drawable2.login_pass_icon);
        // The password field's side text carries the forgot-password label, and clicking it opens
        // the password-recovery flow.
        passwordInput.setText(getString(AppResources.StringIds.forgot_password));
        passwordInput.setEditTextSingleLine();
        passwordInput.setOnTextClickListener(forgotPasswordListener);
        // The password variation masks the typed characters.
        passwordInput.setEditTextInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The divider starts hidden and is shown below only if at least one social login is
        // configured; an unconfigured button is set GONE.
        dividerLayout.setVisibility(View.GONE);

        if (SocialConfig.isWeiboConfigured(getActivity())) {
            weiboButton.setData(getString(AppResources.StringIds.weibo), AppResources.Drawable2.weibo2_btn);
            weiboButton.setTextColor(getResources().getColor(AppResources.Color2.font_gray));
            weiboButton.setTextPaddingTop(24);
            weiboButton.setOnClickListener(loginClickListener);
            weiboButton.setVisibility(View.VISIBLE);
            dividerLayout.setVisibility(View.VISIBLE);
        } else {
            weiboButton.setVisibility(View.GONE);
        }

        if (SocialConfig.isQqConfigured(getActivity())) {
            qqButton.setData(getString(AppResources.StringIds.qq), AppResources.Drawable2.qq2_btn);
            qqButton.setTextColor(getResources().getColor(AppResources.Color2.font_gray));
            qqButton.setTextPaddingTop(24);
            qqButton.setOnClickListener(loginClickListener);
            qqButton.setVisibility(View.VISIBLE);
            dividerLayout.setVisibility(View.VISIBLE);
        } else {
            qqButton.setVisibility(View.GONE);
        }
        registerButton.setOnClickListener(loginClickListener);
        submitButton.setOnClickListener(loginClickListener);
    }

    /**
     * The Intent only builds an extras Bundle holding the tacType value for PhoneRegisterFragment.
     * The new fragment replaces the frameLayout content and is added to the back stack, so back
     * returns to this login screen.
     */
    void openTacFragment(TAC.TacType tacType) {
        PhoneRegisterFragment phoneRegisterFragment = new PhoneRegisterFragment();
        Intent i = new Intent();
        i.putExtra("tacType", tacType.value());
        phoneRegisterFragment.setArguments(i.getExtras());
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(AppResources.IdRes.frameLayout, phoneRegisterFragment)
                .addToBackStack("PhoneRegisterFragment")
                .commit();
    }

    @Override
    public void onResume() {
        // Restores the texts saved in onPause before the base resume runs.
        userInput.setEditText(savedUsername);
        passwordInput.setEditText(savedPassword);
        super.onResume();
        // Clears the title, sets the toggle state to true and tints the back icon dark gray;
        // onPause switches the tint back to white.
        de.greenrobot.event.EventBus.getDefault().post(new Nickname(""));
        de.greenrobot.event.EventBus.getDefault().post(new ToggleState(true));
        de.greenrobot.event.EventBus.getDefault().post(new NavIconEvent(AppResources.Drawable2.abc_ic_ab_back_mtrl_am_alpha, android.R.color.darker_gray));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Weibo auth client gets every activity result first, which lets it complete a Weibo
        // login started from LoginClickListener.
        com.umeng.auth.WeiboLogin.getAuthClient().authorizeCallBack(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing when the screen goes away would leak its window, so it is
        // dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Posts a Counter carrying the back-button icon as the view is torn down.
        de.greenrobot.event.EventBus.getDefault().post(new Counter(AppResources.Drawable2.btn_back_icon));
    }


    @Override
    public String getPageName() {
        return "LoginFragmentExtend";
    }

    @Override
    public void onPause() {
        // Saves the field texts before the base pause so that onResume can restore them.
        savedUsername = userInput.getEditText();
        savedPassword = passwordInput.getEditText();
        super.onPause();
        AppUtils.hideKeyboard(getActivity(), passwordInput);
        de.greenrobot.event.EventBus.getDefault().post(new NavIconEvent(AppResources.Drawable2.abc_ic_ab_back_mtrl_am_alpha, android.R.color.white));
    }

    /**
     * Named for greenrobot EventBus main-thread delivery. It takes the Weibo user info, parses a
     * WeiboUser from its name, and fills an OAuthInfo from that user and the stored Weibo token.
     */
    public void onEventMainThread(com.umeng.auth.model.UserInfo userInfo) {
        // Shows the dialog only if it is not already up, since the Weibo click may have shown it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        com.umeng.auth.user.WeiboUser weiboUser = com.umeng.auth.user.WeiboUser.parse(userInfo.getName());

        OAuthInfo authInfo = new OAuthInfo();
        authInfo.screen_name = weiboUser.screenName;
        authInfo.uid = com.umeng.auth.WeiboLogin.getToken().getUid();
        authInfo.access_token = com.umeng.auth.WeiboLogin.getToken().getToken();
        authInfo.profile_image_url = weiboUser.profileImageUrl;

        // Goes to the same presenter as the password form, so PhoneLoginCallback handles the
        // outcome.
        loginPresenter.onAuthResult(authInfo, OAuthType.WEIBO);
    }

    /**
     * LoginClickListener passes this to WeiboLogin.login; it dismisses the progress dialog on
     * cancel or error.
     */
    com.umeng.auth.WeiboLogin.LoginListener socialAuthCallback  = new SocialAuthCallback(this);
}
