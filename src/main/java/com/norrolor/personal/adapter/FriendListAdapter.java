/*
 * Shows AppUserMessaging entries as rows with the user's name, a thumbnail or placeholder, an
 * email and a relative last-message time. The users field is the source for getCount, getItem and
 * getUserAt. setUsers empties the current list, swaps in a copy of the given one and refreshes.
 * getView reuses a row's view holder when the view has one.
 */
package com.norrolor.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;
import com.norrolor.personal.helper.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends ArrayAdapter {
    ArrayList<AppUserMessaging> users;

    @Override
    public Object getItem(int i) {
        return getUserAt(i);
    }

    public FriendListAdapter(Context context, ArrayList<AppUserMessaging> users) {
        // The same list object goes to ArrayAdapter and into users, so the two share it until
        // setUsers runs.
        super(context, 0, users);
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    public void setUsers(List<AppUserMessaging> users) {
        // clear empties the list object held until now, including the one handed to ArrayAdapter
        // at construction, before the field moves to a new copy.
        this.users.clear();
        // Because this is a copy, later changes to the caller's list do not appear until setUsers
        // is called again.
        this.users = new ArrayList<AppUserMessaging>(users);
        this.notifyDataSetChanged();
    }


    public AppUserMessaging getUserAt(int position) {
        return users.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // A recycled view whose tag is null is inflated fresh, since casting its missing holder
        // would give null.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(LayoutRes.list_item_appuser, parent, false);
            holder = new FriendViewHolder();
            holder.title = (TextView) convertView.findViewById(IdRes.title);
            holder.image = (ImageView) convertView.findViewById(IdRes.image);

            holder.subtitle = (TextView) convertView.findViewById(IdRes.subtitle);

            holder.date = (TextView) convertView.findViewById(IdRes.date);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        AppUserMessaging item = getUserAt(position);
        holder.title.setText(item.getName());
        // A null or empty thumbnail URL shows the placeholder drawable instead of loading an
        // image.
        if (TextUtils.isEmpty(item.ThumbnailUrl)) {
            holder.image.setImageResource(AppResources.Drawable2.personal_ph_login);
        } else {
            ImageLoader.getInstance().displayImage(item.ThumbnailUrl, holder.image);
        }
        if (!TextUtils.isEmpty(item.Email)) {
            holder.subtitle.setText(item.Email);
        } else {
            // Clearing the text keeps a recycled row from showing another user's email.
            holder.subtitle.setText("");
        }
        if (!TextUtils.isEmpty(item.LastMessageDate)) {
            long num = AppUtils.parseCalendar(item.LastMessageDate).getTimeInMillis();
            // The one-argument form measures against the current time with minutes as the smallest
            // unit, unlike the chatroom list, which uses seconds.
            String timeAgo = (String) android.text.format.DateUtils.getRelativeTimeSpanString(num);
            holder.date.setText(timeAgo);
        } else {
            holder.date.setText("");
        }
        return convertView;
    }



    /**
     * Caches the row's child views once per inflated row.
     */
    class FriendViewHolder {
        TextView title;
        TextView subtitle;
        TextView date;
        ImageView image;
    }
}
