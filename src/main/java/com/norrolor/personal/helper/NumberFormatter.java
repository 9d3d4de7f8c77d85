package com.norrolor.personal.helper;

import android.content.Context;

import java.util.Locale;

/**
 * Short count text for buttons and badges: 980 stays "980"; 12 300 is "1.2万" in Chinese and
 * "12.3K" elsewhere.
 */
public class NumberFormatter {

	public static String formatCount(int count, Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		if (locale != null && "zh".equals(locale.getLanguage())) {
			if (count >= 100000000) {
				return shorten(count, 100000000) + "亿";
			}
			if (count >= 10000) {
				return shorten(count, 10000) + "万";
			}
			return String.valueOf(count);
		}
		if (count >= 1000000) {
			return shorten(count, 1000000) + "M";
		}
		if (count >= 1000) {
			return shorten(count, 1000) + "K";
		}
		return String.valueOf(count);
	}

	/**
	 * One decimal, dropped when it is 0: 12 300 / 1000 gives "12.3", 12 000 / 1000 gives "12".
	 */
	private static String shorten(int count, int unit) {
		long tenths = (long) count * 10 / unit;
		return tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
	}
}
