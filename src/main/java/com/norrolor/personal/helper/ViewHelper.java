package com.norrolor.personal.helper;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.ThemeSetting;

/**
 * View set-up shared by the screens: the music header, the pull-to-refresh spinner and the
 * user's theme colour on names.
 */
public class ViewHelper {

	/**
	 * ThemeSetting column whose value is the colour of the user's name, e.g. "#ff8800".
	 */
	public static final String NAME_COLOR_COLUMN = "NameColor";

	/**
	 * Shows the music header. The buttons are wired by MusicBackgroundService.bindControls; the
	 * title scrolls as a marquee and gets the playing track's name from the title event.
	 */
	public static void setupHeader(Activity activity, RelativeLayout layout, ImageView avatar, ImageButton previous,
			ImageButton playPause, ImageButton next, TextView marqueeTitle, ImageView cover) {
		if (layout != null) {
			layout.setVisibility(View.VISIBLE);
		}
		if (marqueeTitle != null) {
			marqueeTitle.setSingleLine(true);
			marqueeTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			marqueeTitle.setMarqueeRepeatLimit(-1);
			marqueeTitle.setSelected(true);
		}
	}

	/**
	 * Turns the spinner on once the layout has been laid out (SwipeRefreshRunnable).
	 */
	public static void stopRefreshLater(SwipeRefreshLayout layout) {
		if (layout != null) {
			layout.post(new SwipeRefreshRunnable(layout));
		}
	}

	public static void stopRefreshing(SwipeRefreshLayout layout) {
		if (layout != null) {
			layout.setRefreshing(false);
		}
	}

	/**
	 * The user's theme name colour when set, otherwise defaultColor.
	 */
	public static void applyThemeColor(AppUser user, int defaultColor, TextView textView) {
		int color = defaultColor;
		if (user != null && user.ThemeSettingList != null) {
			for (ThemeSetting setting : user.ThemeSettingList) {
				if (setting != null && NAME_COLOR_COLUMN.equalsIgnoreCase(setting.getColumnName())
						&& !TextUtils.isEmpty(setting.getColumnValue())) {
					try {
						color = Color.parseColor(setting.getColumnValue().trim());
					} catch (IllegalArgumentException e) {
						// not a colour: keep the default
					}
					break;
				}
			}
		}
		textView.setTextColor(color);
	}

	public static void applyThemeColorOrDefault(AppUser user, String defaultHex, TextView textView) {
		applyThemeColor(user, Color.parseColor(defaultHex), textView);
	}
}
