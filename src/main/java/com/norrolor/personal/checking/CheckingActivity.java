/*
 * Hosts CheckinFragment under a custom toolbar. The toolbar's title comes from the launching
 * intent's "title_name" extra, and its subtitle opens the check-in history dialog. The intent's
 * extras are passed through as the fragment's arguments.
 */
package com.norrolor.personal.checking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class CheckingActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(AppResources.Color2.background_shan_chen);
		setContentView(AppResources.LayoutRes.toolbar_activity);
		// Must run after setContentView, because it looks up the toolbar inside the inflated
		// layout.
		onAppForegrounded();
		final Fragment fragment = new CheckinFragment();
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();

	}

	private void onAppForegrounded() {
		Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
		TextView title = (TextView) toolbar.findViewById(AppResources.IdRes.title);
		TextView subTitle = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);
		title.setText(getIntent().getStringExtra("title_name"));
		// The built-in title is cleared so that only the custom title view shows text.
		toolbar.setTitle("");
		toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
		setSupportActionBar(toolbar);
		// The navigation icon acts as back through ToolbarBackListener.
		toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));

		subTitle.setText(getString(AppResources.StringIds.checkin_history));
		subTitle.setOnClickListener(new CheckinHistoryClickListener(this));

	}


}
