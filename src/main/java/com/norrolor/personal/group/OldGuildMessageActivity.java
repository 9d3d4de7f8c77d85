/*
 * Older guild message screen that reads the guild from the "gulid_object" intent extra, not from
 * app storage. It builds a custom action bar view with the guild name and a member-list label. It
 * wires the header buttons and a seek bar to MusicBackgroundService, and it shows a
 * GuildMessageFragment created from the extras. The member-list label stays hidden unless
 * GroupStatus is 3. onAppForegrounded must run before bindControls, because it looks up the
 * option, close and share buttons passed there.
 */
package com.norrolor.personal.group;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.controller.MusicBackgroundService;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ViewHelper;

public class OldGuildMessageActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances, and each onCreate overwrites it with the current
     * intent's extras.
     */
    private static Bundle extras;
    private TextView labelOne;
    private TextView labelTwo;
    private FragmentTransaction transaction;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.frame_layout);

        extras = getIntent().getExtras();
        // Requires the intent to carry extras with a serialized guild under "gulid_object".
        Guild guild = Guild.deserialize(extras.getString("gulid_object"));

        LayoutInflater inflater = (LayoutInflater)   this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view is inflated without a parent and attached later by AppUtils.setupActionBar.
        View actionBarView = inflater.inflate(AppResources.LayoutRes.actionbar_view, null);

        labelOne = (TextView) actionBarView.findViewById(AppResources.IdRes.label_one);
        labelTwo = (TextView) actionBarView.findViewById(AppResources.IdRes.label_two);
        backButton = (ImageButton) actionBarView.findViewById(AppResources.IdRes.img_btn1);

        labelTwo.setText(getString(AppResources.StringRes.member_list));
        labelOne.setText(guild.Name);

        // The seek bar comes from the activity layout, not from the action bar view.
        progressBar = (SeekBar) findViewById(AppResources.IdRes.seekbar);

        // Must precede bindControls, which needs the buttons this method finds.
        onAppForegrounded();
        AppUtils.bindBackClick(this,backButton);
        AppUtils.setupActionBar(getSupportActionBar(), actionBarView);

        MusicBackgroundService.bindControls(progressBar,optionsButton,closeButton,shareButton);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(AppResources.IdRes.frameLayout, GuildMessageFragment.newInstance(extras));
        transaction.commit();
        // The label is hidden by default and shown again only for GroupStatus 3, when it also gets
        // MembersClickListener.
        labelTwo.setVisibility(View.GONE);

        if(guild.GroupStatus == 3) {
            labelTwo.setVisibility(View.VISIBLE);
            labelTwo.setOnClickListener(new MembersClickListener(this));
        }
    }

    private void onAppForegrounded() {

        optionsButton = (ImageButton) findViewById(AppResources.IdRes.img1);
        closeButton = (ImageButton) findViewById(AppResources.IdRes.img2);
        shareButton = (ImageButton) findViewById(AppResources.IdRes.img3);
        contentLayout = (RelativeLayout) findViewById(AppResources.IdRes.imgLayout);
        avatarView = (ImageView) findViewById(AppResources.IdRes.img5);
        coverView = (ImageView) findViewById(AppResources.IdRes.img4);
        // This looks up label_one in the activity layout, a different view from the labelOne found
        // in the action bar view.
        marqueeTitle = (TextView) findViewById(AppResources.IdRes.label_one);
        ViewHelper.setupHeader(OldGuildMessageActivity.this, contentLayout, avatarView, optionsButton, closeButton, shareButton, marqueeTitle, coverView);

    }

}
