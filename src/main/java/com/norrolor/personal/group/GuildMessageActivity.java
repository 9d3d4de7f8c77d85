/*
 * Hosts GuildChatFragment under a toolbar titled with the stored guild's name, passing the intent
 * extras on as fragment arguments. The toolbar is set up before the fragment is added. The
 * subtitle reads as the member list and opens GuildMemberActivity through MemberListOpenListener.
 * Navigation clicks call onBackPressed through BackClickListener.
 */
package com.norrolor.personal.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class GuildMessageActivity extends BaseActivity {

    private TextView titleView20;
    private TextView subTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(AppResources.DrawableRes.background_shan_chen);
        onAppForegrounded();
        Fragment fragFront = new GuildChatFragment();
        Bundle extras = getIntent().getExtras();
        fragFront.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragFront).commit();

    }

    private void onAppForegrounded() {

        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView20 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        // With no stored guild, the title keeps its layout text. GuildChatFragment reads the same
        // key without this check.
        if(AppContext.getInstance().getStorage().get("gulid_object") != null){
            String guildString = AppContext.getInstance().getStorage().get("gulid_object").toString();
            Guild guild = Guild.deserialize(guildString);
            titleView20.setText(guild.getName());
        }
        
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);
        subTitleView.setText(getString(AppResources.StringRes.member_list));
        subTitleView.setOnClickListener(new MemberListOpenListener(this));
        // Blanking the built-in title before setSupportActionBar leaves only the custom title view
        // visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

    }
}
