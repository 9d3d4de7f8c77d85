/*
 * Binds Menu items into rows of the layout given at construction, using a view holder. A new row
 * is inflated and its label, icon and badge views are cached in its tag, while a recycled row
 * reuses the cached holder. Each row shows the menu's Name, plus a badge with Result when it is
 * nonzero.
 */
package com.norrolor.personal.menu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.personal.AppResources;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<Menu>
{
    private int layoutResId;

    /**
     * Shared across calls and overwritten by each getView, so it only refers to the row currently
     * being bound.
     */
    ViewHolder viewHolder = null;

    public MenuAdapter(Context context, int layoutResId, List<Menu> menus) {

        super(context, layoutResId, menus);
        this.layoutResId = layoutResId;
    }

    static class ViewHolder {

        TextView labelView;
        ImageView iconView;
        TextView badgeView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {

            // Requires the adapter's context to be an Activity; any other Context fails this cast.
            LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.labelView = (TextView) convertView.findViewById(AppResources.IdRes.label_one);
            viewHolder.iconView = (ImageView) convertView.findViewById(AppResources.IdRes.image);
            viewHolder.badgeView = (TextView) convertView.findViewById(AppResources.IdRes.label_red_dot);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }


        // Both branches set visibility because a recycled row may still show its previous item's
        // badge. For example, Result 3 shows "3", and Result 0 hides the badge with GONE.
        if (getItem(position).Result != 0) {
            viewHolder.badgeView.setVisibility(View.VISIBLE);
            viewHolder.badgeView.setText(String.valueOf(getItem(position).Result));

        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }


        viewHolder.labelView.setText(getItem(position).Name);

        return convertView;
    }
}
