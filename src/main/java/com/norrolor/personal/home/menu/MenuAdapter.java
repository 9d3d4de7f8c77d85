/*
 * Builds each menu row as a MenuItemView filled from the Menu at its position, with a background
 * picked by position.
 */
package com.norrolor.personal.home.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.home.view.MenuItemView;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<Menu> {

    public MenuAdapter(Context context, int resource, List<Menu> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view is cast to MenuItemView, so the list may only hand back views made
        // here; the resource id given to the constructor is never inflated.
        View view = convertView;
        if (view == null) {
            view = new MenuItemView(getContext());
        }
        ((MenuItemView) view).setMenu(getItem(position));

        // Positions 1 and 4 take type 2, positions 3 and 6 take type 3, and all others take type 1
        // (e.g. 5 gets type 1); the color is set on every call because recycled rows keep their
        // old one.
        if (position == 1 || position == 4) {
            ((MenuItemView) view).setBackgroundColorRes(AppResources.Color2.home_color_type2);
        } else if (position == 3 || position == 6) {
            ((MenuItemView) view).setBackgroundColorRes(AppResources.Color2.home_color_type3);
        } else {
            ((MenuItemView) view).setBackgroundColorRes(AppResources.Color2.home_color_type1);
        }

        return view;
    }
}
