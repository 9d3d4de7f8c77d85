/*
 * Hosts LoginFragment in the frame of the actionbar_home layout and hides the support action bar,
 * using the layout's own header views instead. onCreate sets the content view before
 * onAppForegrounded, which looks those views up to bind the back button and, for a user with a
 * stored access token, the settings and change-account labels. onActivityResult passes any result
 * that carries data to the Weibo auth client before the default handling.
 */
package com.norrolor.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolor.melritix.usermodule.util.TokenPrefs;

public class UserSignInActivity extends BaseActivity {

    private View.OnClickListener changeAccountListener = new OverlayClickListener(this);

    TextView labelOne;
    TextView labelTwo;

    private View actionBarLayout;

    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(AppResources.Color2.background_gray);
        setContentView(AppResources.LayoutRes.actionbar_home);
        getSupportActionBar().hide();
        // This must come after setContentView, because the views it looks up exist only once the
        // layout is set.
        onAppForegrounded();
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, new LoginFragment()).commit();
    }

    private void onAppForegrounded() {
        actionBarLayout = findViewById(AppResources.IdRes.actionbar_layout);
        backButton = (ImageButton) findViewById(AppResources.IdRes.img_btn1);
        backButton.setOnClickListener(new BackClickListener2(this));

        // Without a stored token the two labels are not looked up or changed and keep their layout
        // defaults, and no change-account listener is attached.
        if (TokenPrefs.hasUserAccessToken(this)) {
            labelOne = (TextView) findViewById(AppResources.IdRes.label_one);
            labelOne.setText(getString(AppResources.StringIds.setting));
            labelTwo = (TextView) findViewById(AppResources.IdRes.label_two);
            labelTwo.setText(getString(AppResources.StringIds.change_account));
            labelTwo.setOnClickListener(changeAccountListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Results with a null data intent are not passed to the auth client.
            com.umeng.auth.WeiboLogin.getAuthClient().authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
