/*
 * Binds each Menu item to a row with an icon, a title and a description, reusing recycled rows
 * through a ViewHolder stored as the row's tag. getView inflates a row only when no recycled view
 * is passed in, and caches the three child views once per inflated row. It then rewrites all three
 * views for the current position on every call, so a recycled row never keeps content from the
 * item it showed before.
 */
package com.norrolor.personal.game.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.personal.AppResources;

import java.util.ArrayList;

public class GameMenuAdapter extends ArrayAdapter<Menu> {

    public GameMenuAdapter(Context context, int textViewResourceId,
                           ArrayList<Menu> items) {
        super(context, textViewResourceId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            v = vi.inflate(AppResources.LayoutRes.view_game_singlerow, parent, false);

            holder.icon = (ImageView) v.findViewById(AppResources.IdRes.imageview_game_icon);
            holder.title = (TextView) v.findViewById(AppResources.IdRes.textview_game_title);
            holder.desc = (TextView) v.findViewById(AppResources.IdRes.textview_game_desc);
            v.setTag(holder);
        } else {
            holder = (ViewHolder)v.getTag();
        }

        if (getItem(position).getResIcon() != 0) {             // If no image is provided, don't load image
            // A new rounded bitmap is built on every bind; nothing here caches it between scrolls.
            Bitmap b = ImageLoader.createRoundedBitmap(getContext(), getItem(position).getResIcon(), 6);
            holder.icon.setImageBitmap(b);
        }
        else {
            // Clearing with resource 0 removes the bitmap a recycled row may still hold from an
            // earlier item.
            holder.icon.setImageResource(0);
        }

        // A null or empty description is written as an empty string, which also wipes any text
        // left in a recycled row.
        if (!TextUtils.isEmpty(getItem(position).getLocalDesc()))
            holder.desc.setText(getItem(position).getLocalDesc());
        else
            holder.desc.setText("");

        holder.title.setText(getItem(position).getName());

        return v;
    }

    /**
     * Holds the child views found once at inflation, so later binds of the same row skip
     * findViewById.
     */
    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView desc;
    }
}
