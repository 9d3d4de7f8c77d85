/*
 * Hosts a category wall: a toolbar titled from the title_name extra, and a PostListFragment that
 * gets this activity's extras as its arguments. Users whose role is Admin or AppOwner also get a
 * create button, which opens CreatePostActivity with the same extras.
 */
package com.norrolor.personal.wall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.R;

public class WallActivity extends BaseActivity {

    private TextView titleView;
    private TextView subTitleView; // Create Post

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity);
        getWindow().setBackgroundDrawableResource(R.color.background_shan_chen);

        onAppForegrounded();

        Fragment newFragment = new PostListFragment();
        Bundle args = getIntent().getExtras();
        newFragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, newFragment)
                .commit();

    }

    private void onAppForegrounded() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.title);
        subTitleView = (TextView) toolbar.findViewById(R.id.sub_title);
        AppUser account = UserCache.getUser(this);
        // Roles are checked only for users with cached info; for anyone else the create button is
        // left as the layout defines it.
        if (account.hasUserInfo()) {
            account = UserCache.getUser(this);
            // Any role other than these two gets neither the button text nor its listener.
            if ((account.Role == GcmConstants.MemberRole.Admin.getValue()) ||
                    (account.Role == GcmConstants.MemberRole.AppOwner.getValue())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(getString(R.string.create));
                subTitleView.setOnClickListener(new OpenCreatePostListener(WallActivity.this));
            }
        }
        titleView.setText(getIntent().getStringExtra("title_name"));
        // Clears the toolbar's own title so that only the title view's text shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new WallBackClickListener(WallActivity.this));
    }
}
