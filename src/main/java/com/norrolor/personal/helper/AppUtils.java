package com.norrolor.personal.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.norrolor.melritix.basemodule.DateParser;
import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.melritix.basemodule.model.Coordinate;
import com.norrolor.personal.R;

import java.util.Calendar;

/**
 * Small static helpers shared by the screens: units, keyboard, action bar, network state,
 * analytics keys, dates and maps.
 */
public class AppUtils {

	public static void hideKeyboard(Context context, View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Parses an ISO-8601 date (with or without milliseconds); null when it does not parse.
	 */
	public static Calendar parseCalendar(String isoDate) {
		return DateParser.parseDate(isoDate);
	}

	/**
	 * dp to whole pixels.
	 */
	public static int toPixels(Context context, float dp) {
		return (int) dpToPx(dp, context);
	}

	public static float dpToPx(float dp, Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Replaces the title with the given view, stretched over the whole bar.
	 */
	public static void setupActionBar(ActionBar actionBar, View customView) {
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(customView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * A click on the view goes through the activity's normal back handling.
	 */
	public static void bindBackClick(final Activity activity, View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
	}

	/**
	 * Empty when analytics is not configured; callers then skip every analytics call.
	 */
	public static String getUmengAppKey(Context context) {
		return context.getString(R.string.umeng_app_key);
	}

	public static String getUmengChannelId(Context context) {
		return context.getString(R.string.umeng_channel);
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Android 4.0 (API 14) or later, where the framework animators exist.
	 */
	public static boolean isIcsOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * Active, not deleted, and now within StartTime..EndTime (a missing bound is open).
	 */
	public static boolean isContestActive(ContestInfo contestInfo) {
		if (contestInfo == null || !contestInfo.isActive() || contestInfo.isDeleted()) {
			return false;
		}
		long now = System.currentTimeMillis();
		Calendar start = contestInfo.getStartTime() == null ? null : parseCalendar(contestInfo.getStartTime());
		Calendar end = contestInfo.getEndTime() == null ? null : parseCalendar(contestInfo.getEndTime());
		return (start == null || start.getTimeInMillis() <= now) && (end == null || now <= end.getTimeInMillis());
	}

	/**
	 * Static map picture centred on the coordinate with a marker; "" without a coordinate.
	 */
	public static String getStaticMapUrl(Context context, Coordinate coordinate) {
		if (coordinate == null) {
			return "";
		}
		String center = coordinate.Latitude + "," + coordinate.Longitude;
		int scale = context.getResources().getDisplayMetrics().density >= 2 ? 2 : 1;
		return "http://maps.googleapis.com/maps/api/staticmap?center=" + center + "&zoom=15&size=640x320&scale="
				+ scale + "&markers=" + center + "&sensor=false";
	}

	/**
	 * Width in pixels of text drawn at textSize pixels.
	 */
	public static int measureTextWidth(String text, int textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		return (int) paint.measureText(text);
	}

	/**
	 * Rough bounding box of mainland China.
	 */
	public static boolean isInChina(Coordinate coordinate) {
		if (coordinate == null) {
			return false;
		}
		return coordinate.Latitude >= 18.0 && coordinate.Latitude <= 53.6
				&& coordinate.Longitude >= 73.5 && coordinate.Longitude <= 135.1;
	}
}
