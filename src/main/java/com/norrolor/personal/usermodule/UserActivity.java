/*
 * Hosts the user screens under one custom toolbar. start() encodes the request type as an intent
 * extra, and onCreate reads it back to place a registration, login or profile fragment in the
 * content frame. Child fragments steer the toolbar by posting events, which arrive only between
 * onResume and onPause. Nickname sets the title, Flag shows or hides the save text, ToggleState
 * picks a transparent overlaid toolbar or a themed one stacked above the content, NavIconEvent
 * swaps the navigation icon, and UserBadge closes the activity. Activity results are also passed
 * to a third-party login auth client.
 */
package com.norrolor.personal.usermodule;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.usermodule.model.Flag;
import com.norrolor.personal.usermodule.model.NavIconEvent;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.usermodule.model.UserBadge;

public class UserActivity extends BaseActivity {
    private Toolbar toolbar;
    public TextView titleView;
    public TextView subTitleView;
    private FrameLayout contentFrame;
    /**
     * Attached to the subtitle, which initToolbar labels with the save string and keeps hidden
     * until a Flag(true) event arrives.
     */
    private View.OnClickListener saveClickListener = new UserActivityEventClickListener(this);

    /**
     * DEFAULT adds no extra, so onCreate falls through to the profile page. For example,
     * LOGIN_REQUEST_FLAG stores login_request=2 and opens LoginFragment.
     */
    public static void start(Context context, RequestType requestType) {
        Intent starter = new Intent(context, UserActivity.class);
        if (requestType == RequestType.REGISTER_REQUEST_FLAG)
            starter.putExtra("registration_request", RequestType.REGISTER_REQUEST_FLAG.code);
        else if(requestType == RequestType.LOGIN_REQUEST_FLAG)
            starter.putExtra("login_request", RequestType.LOGIN_REQUEST_FLAG.code);

        context.startActivity(starter);
    }

    /**
     * The codes are compared with intent extras that read as 0 when missing, which is why
     * DEFAULT's 0 never matches the register or login checks.
     */
    public static enum RequestType {
        DEFAULT(0),
        REGISTER_REQUEST_FLAG(1),
        LOGIN_REQUEST_FLAG(2);
        private final int code;

        RequestType(int code) {
            this.code = code;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(AppResources.Color2.background_profile);

        setContentView(AppResources.LayoutRes.activity_user);

        // initToolbar must run before the branch below, since the profile branch writes to
        // titleView.
        initToolbar();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        contentFrame = (FrameLayout) findViewById(AppResources.IdRes.frameLayout);
        Fragment fragment = null;
        // Registration is checked first, so an intent carrying both extras opens registration.
        if (getIntent().getIntExtra("registration_request", 0) == RequestType.REGISTER_REQUEST_FLAG.code) {
            fragment = new PhoneRegisterFragment();
            Bundle bundle = new Bundle();
            // The registration fragment receives its TAC type through the "tacType" argument.
            bundle.putInt("tacType", TAC.TacType.REGISTRATION.value());
            fragment.setArguments(bundle);
        } else if (getIntent().getIntExtra("login_request", 0) == RequestType.LOGIN_REQUEST_FLAG.code) {
            fragment = new LoginFragment();
        } else {
            titleView.setText(MenuCache.getNameByScreenId(this, ScreenModel.PROFILE_VIEW_LAYOUT));
            fragment = new ProfileFragment();
        }
        // Runs on every onCreate, recreation included, and replace leaves this fragment as the
        // frame's content.
        fragmentTransaction.replace(contentFrame.getId(), fragment).commit();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);
        // Starts transparent with an empty built-in title; the custom titleView carries the text
        // instead.
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new UserActivityBackClickListener(this));
        subTitleView.setText(getString(AppResources.StringIds.save));
        subTitleView.setVisibility(View.GONE);
        subTitleView.setTextSize(15);
        subTitleView.setOnClickListener(saveClickListener);
    }

    public void onEventMainThread(Nickname nickname) {
        titleView.setText(nickname.getName());
    }

    public void onEventMainThread(UserBadge userBadge) {
        finish();
    }

    public void onEventMainThread(Flag flag) {
        if (flag.getEnabled())
            subTitleView.setVisibility(View.VISIBLE);
        else subTitleView.setVisibility(View.GONE);
    }

    /**
     * When active, the content fills the whole parent and the transparent toolbar lies over it.
     * When inactive, the content is laid out below the toolbar down to the bottom, and the toolbar
     * takes the theme colour.
     */
    public void onEventMainThread(ToggleState toggle) {
        if (toggle.getActive()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            contentFrame.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            params.addRule(RelativeLayout.BELOW, toolbar.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentFrame.setLayoutParams(params);
            toolbar.setBackgroundColor(getResources().getColor(AppResources.Color2.theme_color));
        }
    }

    public void onEventMainThread(NavIconEvent navIconEvent) {
        Drawable image = getResources().getDrawable(navIconEvent.getIconRes());
        // A tint value of 0 means no tint. Any other value is read as a colour resource and
        // multiplied into the drawable.
        if (navIconEvent.getTintColor() != 0)
            image.setColorFilter(getResources().getColor(navIconEvent.getTintColor()), PorterDuff.Mode.MULTIPLY);
        toolbar.setNavigationIcon(image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because registration lasts only while resumed, events posted while this activity is
        // paused are not received.
        EventBusUtil.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Passes every activity result to the auth client's callback, and any exception it
            // throws is ignored.
            com.umeng.auth.WeiboLogin.getAuthClient().authorizeCallBack(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }
}
