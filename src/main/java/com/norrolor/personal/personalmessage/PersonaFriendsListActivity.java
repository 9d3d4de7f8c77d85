/*
 * Hosts PersonaFriendsListFragment under a toolbar whose custom title view shows the "title_name"
 * intent extra. The intent extras are passed on as the fragment's arguments.
 */
package com.norrolor.personal.personalmessage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class PersonaFriendsListActivity extends BaseActivity {

	private TextView	titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.toolbar_activity);
		getWindow().setBackgroundDrawableResource(android.R.color.white);
		// This must follow setContentView, since it looks up the toolbar in that layout.
		onAppForegrounded();

		Fragment fragment = new PersonaFriendsListFragment();
		Bundle args = getIntent().getExtras();
		fragment.setArguments(args);
		// replace swaps out any fragment already in frameLayout, including one restored after
		// recreation.
		getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
	}

	private void onAppForegrounded() {

		Toolbar subactionBar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
		titleView = (TextView) subactionBar.findViewById(AppResources.IdRes.title);

		titleView.setText(getIntent().getStringExtra("title_name"));
		// Clearing the built-in title leaves the custom TextView as the only visible title.
		subactionBar.setTitle("");
		setSupportActionBar(subactionBar);
		subactionBar.setNavigationOnClickListener(new FriendsListBackClickListener(this));
	}
}
