/*
 * Handles taps on home menu grid cells. It finds the screen id from the tapped menu, or from its
 * first sub-menu. It builds an intent for that id, attaches the menu's category, sub-menu and
 * title as extras, and records analytics events. It then resets the item's lastDate and Result,
 * refreshes the grid, and starts the target activity.
 */
package com.norrolor.personal.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.Analytics;
import com.norrolor.android.AnalyticsParams;
import com.norrolor.personal.helper.DateUtils2;
import com.norrolor.personal.util.ActivityIntents;

import java.util.HashMap;
import java.util.Map;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    MenuItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long n) {
        // empty grid cells hold null
        if (activity.menuAdapter.getItem(position) == null) {
            return;
        }

        // Stays -1 when neither the menu nor its first sub-menu has a ScreenModel. That id still
        // goes to createIntent.
        int screenId = -1;
        if (activity.menuAdapter.getItem(position).ScreenModel != null) {
            screenId = activity.menuAdapter.getItem(position).ScreenModel.ScreenId;
        } else if (activity.menuAdapter.getItem(position).SubMenuList != null
                && !activity.menuAdapter.getItem(position).SubMenuList.isEmpty()
                && activity.menuAdapter.getItem(position).SubMenuList.get(0).ScreenModel != null) {
            screenId = activity.menuAdapter.getItem(position).SubMenuList.get(0).ScreenModel.ScreenId;
        }
        // A null intent means the screen id has no target, and the tap does nothing.
        Intent intent = ActivityIntents.createIntent(activity, screenId);
        if (intent != null) {
            if (activity.menuAdapter.getItem(position).CategoryModel != null) {
                intent.putExtra("category_object", activity.menuAdapter.getItem(position).CategoryModel.toString());
            }
            // The whole menu is serialized only when it has sub-menus, so the target screen can
            // show them.
            if (activity.menuAdapter.getItem(position).SubMenuList != null && !activity.menuAdapter.getItem(position).SubMenuList.isEmpty()) {
                intent.putExtra("menu", activity.menuAdapter.getItem(position).toString());
            }
            intent.putExtra("title_name", activity.menuAdapter.getItem(position).Name);
            // Records one Umeng "Screen" event tagged with the menu name, then a menu-open event
            // through the app's Analytics helper.
            Map<String, String> params = new HashMap<>();
            params.put("screen", activity.menuAdapter.getItem(position).Name);
            com.umeng.analytics.MobclickAgent.onEvent(activity, "Screen", params);
            Analytics.openMenuEvent(activity, activity.menuAdapter.getItem(position).Name);
            // Exceptions from these two calls are swallowed, so an analytics failure never stops
            // the navigation below.
            try {
                com.umeng.analytics.MobclickAgent.onEvent(activity, activity.menuAdapter.getItem(position).Name, AnalyticsParams.buildCommonParams(activity));
                ly.count.android.sdk.Countly.sharedInstance().recordEvent(activity.menuAdapter.getItem(position).Name, AnalyticsParams.buildCommonParams(activity), 1);
            } catch (Exception e) {

            }

            // The item's Result is reset to 0 and its lastDate set to the current UTC time before
            // the adapter is told to redraw this cell.
            activity.menuAdapter.getItem(position).lastDate = DateUtils2.nowIsoUtc();
            activity.menuAdapter.getItem(position).Result = 0;
            activity.menuAdapter.notifyDataSetChanged();
            activity.menuAdapter.getItem(position).Result = 0;
            activity.menuAdapter.getItem(position).lastDate = DateUtils2.nowIsoUtc();
            activity.startActivity(intent);
        }
    }
}
