/*
 * Hosts PersonalMessageFragment for a chat with one user. That user is passed through the app
 * cache under "app_user". start stores the user's string form before launching, and
 * onAppForegrounded deserializes it to put the user's name in the toolbar title. Intent extras are
 * passed to the fragment as arguments.
 */
package com.norrolor.personal.personalmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.android.AppContext;

public class PersonalMessageActivity extends BaseActivity {
	private TextView	titleView;

	public static void start(Context context, AppUser user) {
		// Storing this before startActivity is required, because both this activity and its
		// fragment read the entry during creation.
		AppContext.getInstance().getCache().put("app_user", user.toString());
		context.startActivity(new Intent(context, PersonalMessageActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.toolbar_activity);
		getWindow().setBackgroundDrawableResource(android.R.color.white);
		// Runs after setContentView so that the toolbar exists in the layout.
		onAppForegrounded();

		Fragment fragment = new PersonalMessageFragment();
		Bundle args = getIntent().getExtras();
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();

	}

	private void onAppForegrounded() {

		Toolbar subactionBar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
		titleView = (TextView) subactionBar.findViewById(AppResources.IdRes.title);
		titleView.setText(AppUser.deserialize(AppContext.getInstance().getCache().get("app_user").toString()).getName());

		// Clearing the built-in title leaves only the custom name view showing.
		subactionBar.setTitle("");

		setSupportActionBar(subactionBar);

		subactionBar.setNavigationOnClickListener(new PersonalMessageBackClickListener(this));
	}
}
