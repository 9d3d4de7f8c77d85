/*
 * Hosts the overlay camera fragment and picks which camera it uses. With more than one camera, the
 * action bar shows a back/front list, and each selection replaces the fragment with a new one for
 * that camera. With a single camera, a back-camera fragment is attached directly in onCreate.
 * Capture starts from the hardware camera key or from takePicture(View), but only while a fragment
 * exists and is not already capturing. The single-shot and landscape-lock flags are kept across
 * instance state.
 */
package com.norrolor.personal.photooverlay;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ServiceController;

public class CameraActivity extends BaseActivity implements ActionBar.OnNavigationListener
{
	CameraFragment cameraFragment = null;
	/**
	 * Evaluated once when the activity is constructed; onCreate, onRestoreInstanceState and
	 * onSaveInstanceState all branch on this value.
	 */
	private final boolean hasMultipleCameras = Camera.getNumberOfCameras() > 1;
	private boolean singleShot=true;
	private ImageButton actionBarButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(AppResources.LayoutRes.frame_layout2);
		
		ActionBar actionBar = getSupportActionBar();
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View mCustomView = mInflater.inflate(AppResources.LayoutRes.actionbar_view, null);

		actionBarButton = (ImageButton) mCustomView.findViewById(AppResources.IdRes.img_btn1);
		actionBarButton.setVisibility(View.GONE);

		AppUtils.setupActionBar(actionBar, mCustomView);

		// In this branch no fragment is created here; cameraFragment stays null until
		// onNavigationItemSelected runs, and the null checks elsewhere cover that gap.
		if (hasMultipleCameras)
		{
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

			// The order of the entries fixes the positions that onNavigationItemSelected tests: 0
			// is the back camera and 1 is the front camera.
			final ArrayAdapter<CharSequence> nav = new ArrayAdapter<CharSequence>(this,
					AppResources.LayoutRes.simple_list_item_2, AppResources.IdRes.text1,
					new CharSequence[] { getString(AppResources.StringIds.back_camera),
							getString(AppResources.StringIds.front_camera) });
			actionBar.setListNavigationCallbacks(nav, this);
			nav.setDropDownViewResource(AppResources.LayoutRes.simple_list_item_1);
		}
		else
		{
			cameraFragment = CameraFragment.newInstance(false);
			cameraFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, cameraFragment)
					.commit();
		}
		
		setSingleShot(true);
	}

	@Override
	public void onRestoreInstanceState(Bundle state)
	{
		// The key is written only when there are multiple cameras, so the list selection is
		// restored only when that list exists.
		if (hasMultipleCameras && state.containsKey("selected_navigation_item"))
		{
			getSupportActionBar().setSelectedNavigationItem(state.getInt("selected_navigation_item"));
		}
		
		setSingleShot(state.getBoolean("single_shot"));
		lockToLandscape = state.getBoolean("lock_to_landscape");
		// Guarded because on the multi-camera path the fragment may not exist yet;
		// LandscapeLockRunnable applies the flag once a fragment is selected.
		if (cameraFragment!=null)cameraFragment.lockToLandscape(lockToLandscape);
	}

	@Override
	public void onSaveInstanceState(Bundle state)
	{
		if (hasMultipleCameras)
		{
			state.putInt("selected_navigation_item", getSupportActionBar().getSelectedNavigationIndex());
		}
		
		state.putBoolean("single_shot", isSingleShot());
		state.putBoolean("lock_to_landscape", lockToLandscape);
	}

	/**
	 * Read by LandscapeLockRunnable after each camera switch.
	 */
	boolean lockToLandscape = false;

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId)
	{
		if (itemPosition == 0)
		{
			Log.i("camera", "position 0");
			cameraFragment = CameraFragment.newInstance(false);
		}
		else
		{
			Log.i("camera", "position 1");
			cameraFragment = CameraFragment.newInstance(true);
		}
		// Merges the launching intent's extras into the bundle that newInstance set, so the
		// fragment also gets the "url" that onCreateView reads.
		cameraFragment.getArguments().putAll(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, cameraFragment).commit();

		// The lock is applied from a runnable posted to the frame view, so it runs on a later
		// UI-thread pass rather than during the fragment commit.
		findViewById(AppResources.IdRes.frameLayout).post(new LandscapeLockRunnable(this));

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;

		// Returning true consumes the camera key only when a capture is started; any other key, or
		// a key pressed during a capture, goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_CAMERA && cameraFragment != null && !cameraFragment.getCapturing())
		{
			cameraFragment.takePicture();
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return (result);
	}

	/**
	 * Has the click-handler signature, so a view can trigger a capture; it uses the same guard as
	 * the camera key.
	 */
	public void takePicture(View view)
	{
		if (cameraFragment != null && !cameraFragment.getCapturing())
		{
			cameraFragment.takePicture();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Stops the service while the camera is showing; DisplayActivity starts it again in
		// onResume.
		ServiceController.stopService(this);
	}

	public boolean isSingleShot()
	{
		return singleShot;
	}

	public void setSingleShot(boolean singleShot)
	{
		this.singleShot=singleShot;
	}
}
