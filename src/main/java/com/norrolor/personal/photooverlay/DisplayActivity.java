/*
 * Shows the photo saved by CameraFragment, with retake and submit buttons and a share action in
 * the options menu. onCreate loads the file at the static imagePath and wires the buttons to
 * ButtonClickListener. It then requests contest info, whose callback stores contestInfo and can
 * reveal the submit button. The share intent carries the photo and a text line made from the
 * contest tag, app name and the user's short link. If the image file does not exist, the activity
 * shows a toast and closes.
 */
package com.norrolor.personal.photooverlay;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ImageLoader;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.controller.ContestApi;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ServiceController;
import com.koushikdutta.ion.ProgressCallback;
import com.umeng.b.e_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import java.io.File;
import java.util.List;

public class DisplayActivity extends BaseActivity implements e_2.b_2
{
	private ImageView photoView;
	Button retakeButton;
	Button submitButton;

	/**
	 * Static handoff between activities: CameraFragment's hosts write it after saving, and this
	 * activity and ButtonClickListener read it.
	 */
	static String imagePath;

	private ImageButton actionBarButton;

	ShareActionProvider shareProvider;
	private e_2 umengShare;

	ProgressDialog progressDialog;
	
	private final ProgressCallback progressCallback=new DownloadProgressCallback(this);
	
	private final View.OnClickListener clickListener = new ButtonClickListener(this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(AppResources.MenuRes.share, menu);
		MenuItem item = menu.findItem(AppResources.IdRes.menu_item_share);
		// The provider is created here, so updateOptionMenu has nothing to update until the menu
		// has been built.
		shareProvider = new ShareActionProvider(this);
		MenuItemCompat.setShowAsAction(item, 2);
		MenuItemCompat.setActionProvider(item, shareProvider);

		// The intent is built before contest info may have arrived; a later menu rebuild picks up
		// the tag.
		updateOptionMenu(buildShareIntent(false));

		return true;
	}

	@Override
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

		setContentView(AppResources.LayoutRes.activity_display);

		// The e_2 instance is created and given this activity before any other setup.
		umengShare = new e_2();
		umengShare.a(this);

		ActionBar actionBar = this.getSupportActionBar();

		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View mCustomView = mInflater.inflate(AppResources.LayoutRes.actionbar_view, null);

		titleLabel=(TextView)mCustomView.findViewById(AppResources.IdRes.label_one);
		subtitleLabel=(TextView)mCustomView.findViewById(AppResources.IdRes.label_two);

		
		actionBarButton = (ImageButton) mCustomView.findViewById(AppResources.IdRes.img_btn1);

		AppUtils.bindBackClick(this, actionBarButton);

		AppUtils.setupActionBar(actionBar, mCustomView);
		
		photoView = (ImageView) findViewById(AppResources.IdRes.image);
		retakeButton = (Button) findViewById(AppResources.IdRes.retake);
		submitButton = (Button) findViewById(AppResources.IdRes.submit);

		File imageFile = new File(imagePath);
		Log.i("file", "image path = " + imagePath);
		
		// The buttons and the contest request are set up only when the file exists; otherwise the
		// activity finishes right after the toast.
		if (imageFile.exists())
		{
			ImageLoader.loadLocalFile(photoView, imagePath);

			retakeButton.setOnClickListener(clickListener);
			submitButton.setOnClickListener(clickListener);

			onAppForegrounded();
		}
		else
		{
			Toast.makeText(this, "No Image", Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	ContestInfo contestInfo;
	
	private TextView titleLabel;

	private TextView subtitleLabel;

	private void onAppForegrounded()
	{
		ContestApi.getContestInfo(DisplayActivity.this, new ContestInfoCallback(this));
	}

	private void updateOptionMenu(Intent intent)
	{
		// Before onCreateOptionsMenu has run there is no provider, and the intent is only logged
		// and not applied.
		if (shareProvider != null)
		{
			AgmoLog.logDebug("setOptionMenu");
			shareProvider.setShareIntent(intent);
		}
		else
		{
			AgmoLog.logDebug("NOsetOptionMenu");
		}
	}

	private Intent buildShareIntent(boolean weibo)
	{
		String serverShortLink = UserSession.getUser(this).ShortLink;
		String contestTag="";
		// A non-empty tag is prefixed with a trailing space. For example, tag "Cup" gives "Cup "
		// followed by the download text, app name and short link, each separated by spaces.
		if (contestInfo!=null&&!TextUtils.isEmpty(contestInfo.getTag()))
		{
			contestTag=contestInfo.getTag()+" ";
		}
		
		Uri uri = null;
		Intent intent = null;
		if (imagePath != null)
		{
			try
			{
				// If the path cannot be turned into a URI, the error is logged and the intent is
				// built without a stream.
				uri = Uri.fromFile(new File(imagePath));
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}

		}
		String appName = getString(AppResources.StringIds.app_name);

		String description = contestTag+ getString(AppResources.StringIds.download) + " " + appName + " " + serverShortLink;

		intent = ShareCompat.IntentBuilder.from(this).setSubject(appName).setText(description)
				.setStream(
						uri).setType("image/jpg")
				.getIntent();
		
		// In the weibo case, the activities that can handle the intent are scanned for a class
		// name containing "com.sina.weibo". The first match is targeted explicitly and started.
		if (weibo)
		{
			String weiboPackageName = "com.sina.weibo";
			PackageManager pm = this.getPackageManager();
			List<ResolveInfo> ra = pm.queryIntentActivities(intent, 0);
			int size = ra.size();
			for (int i = 0; i < size; i++)
			{
				ResolveInfo ri = ra.get(i);
				Log.i("APP", ri.activityInfo.name);
				if (ri.activityInfo.name.contains(weiboPackageName))
				{
					Log.i("APP", "found" + ri.activityInfo.name);
					ActivityInfo ai = ri.activityInfo;
					ComponentName comp = new ComponentName(ai.applicationInfo.packageName, ai.name);
					intent.setComponent(comp);
					
					// the share was started directly, so no intent is handed back
					startActivity(intent);
					return null;
				}
			}

		}
		

		// Reached in the non-weibo case, or when no matching weibo activity was found.
		return intent;

	}

	@Override
	public void getResult(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2)
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Starts the service that CameraActivity stops in onStart, so it runs only away from the
		// camera screen.
		ServiceController.startService(this);
	}

}
