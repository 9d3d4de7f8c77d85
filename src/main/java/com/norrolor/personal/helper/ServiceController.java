package com.norrolor.personal.helper;

import android.content.Context;
import android.content.Intent;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.floatingservice.ChatHeadService;
import com.norrolor.personal.menu.cache.MenuCache;

import java.util.ArrayList;

/**
 * Starts and stops the floating chat head. It is shown only when the cached menu has a
 * floating-button entry (ScreenModel.FLOATING_BTN): its ImageUrl is the icon and its FileUrl the
 * page the head opens.
 */
public class ServiceController {

	public static void startService(Context context) {
		Menu menu = findFloatingMenu(context);
		if (menu == null) {
			return;
		}
		Intent intent = new Intent(context, ChatHeadService.class);
		intent.putExtra("image_url", menu.getImageUrl());
		intent.putExtra("data_url", menu.getFileUrl());
		context.startService(intent);
	}

	public static void stopService(Context context) {
		context.stopService(new Intent(context, ChatHeadService.class));
	}

	/**
	 * Top-level entries and their children are searched; null while no menu is cached.
	 */
	private static Menu findFloatingMenu(Context context) {
		ArrayList<Menu> menus = MenuCache.getMenus(context);
		if (menus == null) {
			return null;
		}
		for (Menu menu : menus) {
			if (isFloating(menu)) {
				return menu;
			}
			if (menu.getSubMenuList() != null) {
				for (Menu child : menu.getSubMenuList()) {
					if (isFloating(child)) {
						return child;
					}
				}
			}
		}
		return null;
	}

	private static boolean isFloating(Menu menu) {
		return menu != null && menu.getScreenModel() != null && menu.getScreenModel().ScreenId == ScreenModel.FLOATING_BTN;
	}
}
