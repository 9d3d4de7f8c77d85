/*
 * Full-screen dialog offering account login, registration and, where configured, Weibo and QQ
 * sign-in. onCreateDialog builds the OAuthPresenter, shareApi with its listeners and a
 * non-cancelable progress dialog. onCreateView then inflates the layout and hands every control to
 * one shared RegistrationLoginClickListener. Weibo sign-in ends in onEventMainThread, which turns
 * the Weibo user and token into OAuthInfo for the presenter; LoginCallbackAdapter then syncs the
 * user and closes the dialog.
 */
package com.norrolor.personal.usermodule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.norrolor.melritix.basemodule.model.OAuthType;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.oauth.presenter.OAuthPresenter;
import com.norrolor.melritix.oauth.presenter.OAuthView;
import com.norrolor.melritix.manager.callback.user.UserCallback;
import com.norrolor.personal.R;
import com.norrolor.personal.TrackedDialogFragment;
import com.norrolor.personal.util.SocialConfig;
import com.norrolor.personal.widget.SocialMediaView;

public class RegistrationLoginDialog extends TrackedDialogFragment
{
    private RelativeLayout dividerLayout;
    /**
     * Created during construction; this one listener instance serves all five clickable views.
     */
    private View.OnClickListener clickListener = new RegistrationLoginClickListener(this);
    /**
     * RegistrationLoginClickListener compares these package-private views by identity to choose an
     * action.
     */
    SocialMediaView weiboButton;
    SocialMediaView qqButton;
    Button loginButton;
    Button registerButton;
    RelativeLayout dialogLayout;
    
    public static RegistrationLoginDialog newInstance()
    {
        return new RegistrationLoginDialog();
    }
    
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Dialog dialog = new Dialog(this.getActivity(), R.style.Dialog_Fullscreen);
        // DialogFragment calls onCreateDialog before onCreateView, so the presenter, shareApi and
        // progress dialog exist before bindViews runs or any click arrives.
        this.initPresenters();
        return dialog;
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.dialog_registration_login, container, false);
        this.bindViews(view);
        return view;
    }
    
    /**
     * Like the fields above, these initializers run at construction, so every listener exists
     * before onCreateDialog uses it.
     */
    UserCallback   loginCallback = new LoginCallbackAdapter(this);
    ProgressDialog progressDialog;
    OAuthView loginPresenter;
    com.umeng.b.b_2 shareApi;
    private com.umeng.b.b_2.a_2 shareListener = new ShareListenerAdapter(this);
    private com.umeng.b.b_2.b_3 shareAuthListener = new ShareAuthListenerAdapter(this);
    com.umeng.auth.WeiboLogin.LoginListener weiboAuthListener = new WeiboAuthListener(this);
    
    private void initPresenters()
    {
        this.loginPresenter    = new OAuthPresenter(this.loginCallback);
        // shareApi gets the activity and both share listeners here, before bindViews wires the QQ
        // button.
        this.shareApi          = new com.umeng.b.b_2(this.getActivity());
        this.shareApi.a(this.shareListener);
        this.shareApi.a(this.shareAuthListener);
        this.progressDialog = new ProgressDialog(this.getActivity());
        this.progressDialog.setMessage(this.getString(R.string.loading));
        this.progressDialog.setCancelable(false);
    }
    
    private void bindViews(final View view)
    {
        this.dividerLayout = (RelativeLayout) view.findViewById(R.id.relative_layout_divider);
        this.weiboButton   = (SocialMediaView) view.findViewById(R.id.wbcircle);
        this.qqButton      = (SocialMediaView) view.findViewById(R.id.qqcircle);
        this.loginButton   = (Button) view.findViewById(R.id.button_login);
        this.registerButton= (Button) view.findViewById(R.id.button_registration);
        this.dialogLayout  = (RelativeLayout) view.findViewById(R.id.relative_layout_dialog);
        
        // The divider starts hidden and each configured social button turns it back on, so it
        // shows only when Weibo or QQ is offered.
        this.dividerLayout.setVisibility(View.GONE);
        
        if (SocialConfig.isWeiboConfigured(this.getActivity()))
        {
            this.weiboButton.setData(this.getString(R.string.weibo), R.drawable.weibo_btn);
            this.weiboButton.setTextColor(this.getResources().getColor(R.color.font_dialog_registration_instruction));
            this.weiboButton.setTextPaddingTop(17);
            this.weiboButton.setTextSize(12.0f);
            this.weiboButton.setOnClickListener(this.clickListener);
            this.weiboButton.setVisibility(View.VISIBLE);
            this.dividerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            this.weiboButton.setVisibility(View.GONE);
        }
        
        if (SocialConfig.isQqConfigured(this.getActivity()))
        {
            this.qqButton.setData(this.getString(R.string.qq), R.drawable.qq_btn);
            this.qqButton.setTextColor(this.getResources().getColor(R.color.font_dialog_registration_instruction));
            this.qqButton.setTextPaddingTop(17);
            this.qqButton.setTextSize(12.0f);
            this.qqButton.setOnClickListener(this.clickListener);
            this.qqButton.setVisibility(View.VISIBLE);
            this.dividerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            this.qqButton.setVisibility(View.GONE);
        }
        
        this.loginButton.setOnClickListener(this.clickListener);
        this.registerButton.setOnClickListener(this.clickListener);
        this.dialogLayout.setOnClickListener(this.clickListener);
    }
    
    /**
     * EventBus calls this on the main thread when a Weibo UserInfo is posted and the dialog is
     * registered. It shows progress if hidden, then parses the event's name string into a
     * WeiboUser. The screen name and profile image URL, plus the uid and token from WeiboLogin's
     * stored token, are copied into OAuthInfo.
     */
    public void onEventMainThread(final com.umeng.auth.model.UserInfo event)
    {
        if (this.progressDialog != null && !this.progressDialog.isShowing())
        {
            this.progressDialog.show();
        }
        
        final com.umeng.auth.user.WeiboUser wbUser = com.umeng.auth.user.WeiboUser.parse(event.getName());
        
        final OAuthInfo info = new OAuthInfo();
        
        info.screen_name       = wbUser.screenName;
        info.uid               = com.umeng.auth.WeiboLogin.getToken().getUid();
        info.access_token      = com.umeng.auth.WeiboLogin.getToken().getToken();
        info.profile_image_url = wbUser.profileImageUrl;
        
        // The presenter reports to loginCallback, whose onUserLoaded closes this dialog.
        this.loginPresenter.onAuthResult(info, OAuthType.WEIBO);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Closes the dialog on resume once an access token is stored, for example after a login
        // finished in UserActivity.
        if (TokenPrefs.hasUserAccessToken(this.getActivity()))
        {
            this.dismiss();
        }
    }
    
    @Override
    public String getTrackName()
    {
        return "RegistrationLoginDialog";
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
