/*
 * Opens the screen for a tapped task and adds menu details to its intent. The child's TaskDetail
 * gives a screen id, ActivityIntents maps that id to an intent, and the cached menus are searched
 * for the entry that owns the id.
 */
package com.norrolor.personal.task;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.basemodule.taskmodel.TaskDetail;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.util.ActivityIntents;

import java.util.ArrayList;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final TaskFragment fragment;

    ChildClickListener(TaskFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        TaskDetail taskDetail = (TaskDetail) fragment.adapter.getChild(groupPosition, childPosition);
        Intent intent = ActivityIntents.createIntent(fragment.getActivity(), taskDetail.ScreenId);
        // With no intent for this screen id, nothing is started; returning false leaves the click
        // unconsumed.
        if (intent == null) return false;
        ArrayList<Menu> items = MenuCache.getMenus(fragment.getActivity());
        // The first matching menu wins. A menu with its own ScreenModel adds its name and
        // category. A menu without one adds the whole menu when its first submenu has the id;
        // later submenus are not checked.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).ScreenModel != null) {
                if (items.get(i).ScreenModel.ScreenId == taskDetail.getScreenId()) {
                    intent.putExtra("title_name", items.get(i).getName());
                    if (items.get(i).CategoryModel != null)
                        intent.putExtra("category_object", items.get(i).CategoryModel.toString());
                    break;
                }
            } else if (items.get(i).SubMenuList != null && !items.get(i).SubMenuList.isEmpty()
                    && items.get(i).SubMenuList.get(0).ScreenModel != null
                    && (items.get(i).SubMenuList.get(0).ScreenModel.ScreenId == taskDetail.getScreenId())) {
                intent.putExtra("menu", items.get(i).toString());
                break;
            }
        }
        fragment.startActivity(intent);
        return false;
    }
}
