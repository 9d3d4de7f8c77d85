/*
 * Hosts a CreatePostFragment under the shared toolbar layout and passes the launching intent's
 * extras on as the fragment's arguments. Toolbar setup runs before the fragment transaction. The
 * custom title comes from the "title_name" extra. A "create" subtitle action is shown only when
 * the cached user has user info, and tapping it posts a Marker event through
 * GuildCreatePostListener. Navigation clicks go to CreateGuildBackListener.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class CreateGuildActivity extends BaseActivity {

    private TextView titleView19;
    private TextView subTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(AppResources.DrawableRes.background_shan_chen);
        onAppForegrounded();
        Fragment fragment = new CreatePostFragment();
        Bundle extras = getIntent().getExtras();
        // The arguments are whatever extras the intent carried and may be null.
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    private void onAppForegrounded() {

        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView19 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);


        // When the user has no info, the subtitle keeps the visibility set in the layout and gets
        // no click listener.
        if (UserCache.getUser(this).hasUserInfo()) {
            UserCache.getUser(this);
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(getString(AppResources.StringRes.create));
            subTitleView.setOnClickListener(new GuildCreatePostListener(this));
        }

        Intent intent = getIntent();
        titleView19.setText(intent.getStringExtra("title_name"));

        // Blanking the built-in title before setSupportActionBar leaves only the custom title view
        // visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CreateGuildBackListener(this));
    }
}
