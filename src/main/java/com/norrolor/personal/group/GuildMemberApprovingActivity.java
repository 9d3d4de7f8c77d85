/*
 * Reuses GuildMemberListFragment to show pending members. The fragment gets "guild_item" set to
 * the PENDING member type and is added under the tag "member_approving". The toolbar shows the
 * member-approving title and sends navigation clicks to GuildMemberApprovingBackListener. Intent
 * extras are not read.
 */
package com.norrolor.personal.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class GuildMemberApprovingActivity extends BaseActivity{


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        onAppForegrounded();
		Fragment f = new GuildMemberListFragment();
		Bundle args=new Bundle();
		args.putInt("guild_item", Guild.MemberType.PENDING.value());
		f.setArguments(args);
		FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
		// The tag lets the fragment manager find this fragment with findFragmentByTag.
		fragTrans.replace(AppResources.IdRes.frameLayout,f,"member_approving");
		fragTrans.commit();
	}

    private void onAppForegrounded() {

        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        TextView titleView10 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        titleView10.setText(getString(AppResources.StringRes.member_approving));
        // Blanking the built-in title before setSupportActionBar leaves only the custom title view
        // visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new GuildMemberApprovingBackListener(this));

    }


	
}
