/*
 * Full-screen photo host: it uses the second frame layout, hides the action bar and shows a
 * PhotoFragment that receives the intent extras.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PhotoActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(AppResources.LayoutRes.frame_layout2);

		getSupportActionBar().hide();

		Fragment items = new PhotoFragment();
		items.setArguments(getIntent().getExtras());

		getSupportFragmentManager().beginTransaction()
				.replace(AppResources.IdRes.frameLayout, items)
				.commit();
	}
}
