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
import com.norrolor.personal.AppResources.Drawable2;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;
import com.norrolor.personal.AppResources.StringIds;
import com.norrolor.personal.helper.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Two-section list: a friends header and friends, then a suggested header and suggested users. An
 * empty section is left out together with its header.
 */
public class UserListAdapter extends ArrayAdapter {
    ArrayList<AppUserMessaging> friends;
    ArrayList<AppUserMessaging> suggestedUsers;

    @Override
    public Object getItem(int i) {
        return getUserAt(i);
    }

    public UserListAdapter(Context context, ArrayList<AppUserMessaging> friends) {
        super(context, 0);
        this.friends = friends;
        this.suggestedUsers = new ArrayList<AppUserMessaging>();
    }



    /**
     * This must cover both ItemType codes, 0 and 1, or the ListView will reuse rows across types.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Example: with 3 friends and 2 suggested users, the headers are at 0 and 4 (friends.size() +
     * 1). With no friends, the suggested header is at 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (!friends.isEmpty() && position == 0) {
            return ItemType.Header.code;
        } else if (!suggestedUsers.isEmpty() && position == 0) {
            return ItemType.Header.code;
        } else if (!friends.isEmpty() && !suggestedUsers.isEmpty() && position == friends.size() + 1) {
            return ItemType.Header.code;
        }
        return ItemType.Normal.code;
    }

    /**
     * Each non-empty section adds one row for its header. For example, 3 friends and 2 suggested
     * users give 4 + 3 = 7 rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (!friends.isEmpty()) {
            count += friends.size() + 1;
        }
        if (!suggestedUsers.isEmpty()) {
            count += suggestedUsers.size() + 1;
        }
        return count;
    }

    /**
     * A null argument counts as empty. Entries that are equal by equals/hashCode collapse into
     * one, and the result is sorted newest first.
     */
    public void setFriends(ArrayList<AppUserMessaging> friends) {
        if (friends == null) {
            friends = new ArrayList<AppUserMessaging>();
        }
        // Because this is cleared first, the set holds only the new entries, so the call replaces
        // the section rather than merging into it.
        this.friends.clear();
        Set<AppUserMessaging> set = new HashSet<AppUserMessaging>(this.friends);
        set.addAll(friends);
        this.friends = new ArrayList<AppUserMessaging>(set);
        Collections.sort(this.friends, new UserDateComparator());
        this.notifyDataSetChanged();
    }


    public void setSuggestedUsers(ArrayList<AppUserMessaging> users) {
        if (users == null) {
            users = new ArrayList<AppUserMessaging>();
        }
        this.suggestedUsers.clear();
        Set<AppUserMessaging> set = new HashSet<AppUserMessaging>(this.suggestedUsers);
        set.addAll(users);
        this.suggestedUsers = new ArrayList<AppUserMessaging>(set);
        Collections.sort(this.suggestedUsers, new UserDateComparator());

        this.notifyDataSetChanged();
    }

    /**
     * Maps a row to its user, or null for a header row. For example, with 3 friends, row 5 becomes
     * 4, then 1 after the friends are taken off, then 0, which is suggested[0].
     */
    public AppUserMessaging getUserAt(int position) {
        if (!friends.isEmpty()) {
            position--;
            if (position >= 0 && position < friends.size()) {
                return friends.get(position);
            }
            position-= friends.size();
        }
        if (!suggestedUsers.isEmpty()) {
            position--;
            if (position >= 0 && position < suggestedUsers.size()) {
                return suggestedUsers.get(position);
            }
        }
        return null;
    }

    private View buildSectionHeader(LayoutInflater inflater, View convertView, String labelText) {

        View view = convertView;
        // Header rows only ever receive recycled header views, because the view type separates
        // them from user rows.
        if (view == null) {
            view = inflater.inflate(AppResources.LayoutRes.section_view, null);
        }

        TextView section = (TextView) view.findViewById(AppResources.IdRes.listTextView);
        section.setText(labelText);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (getItemViewType(position) == ItemType.Header.code) {

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Row 0 is the friends header whenever friends exist. Any other header row is the
            // suggested header.
            if (position == 0 && !friends.isEmpty()) {
                convertView = buildSectionHeader(inflater, convertView, getContext().getString(StringIds.friends));
            } else {
                convertView = buildSectionHeader(inflater, convertView, getContext().getString(StringIds.suggested_user));
            }

        } else {

            UserViewHolder holder;
            // A view without a holder tag is inflated fresh rather than cast.
            if (convertView == null || convertView.getTag() == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(LayoutRes.list_item_appuser, parent, false);
                holder = new UserViewHolder();
                holder.title = (TextView) convertView.findViewById(IdRes.title);
                holder.image = (ImageView) convertView.findViewById(IdRes.image);

                holder.subtitle = (TextView) convertView.findViewById(IdRes.subtitle);

                holder.date = (TextView) convertView.findViewById(IdRes.date);
                holder.unread = (TextView) convertView.findViewById(IdRes.unread);
                convertView.setTag(holder);
            } else {
                holder = (UserViewHolder) convertView.getTag();
            }

            AppUserMessaging item = getUserAt(position);
            holder.title.setText(item.getName());
            if (TextUtils.isEmpty(item.ThumbnailUrl)) {
                holder.image.setImageResource(Drawable2.personal_ph_login);
            } else {
                ImageLoader.getInstance().displayImage(item.ThumbnailUrl, holder.image);
            }
            if (!TextUtils.isEmpty(item.LastMessage)) {
                holder.subtitle.setText(item.LastMessage);
            } else {
                holder.subtitle.setText("");
            }
            // The unread badge is hidden at 0, otherwise it shows the count.
            if (item.TotalUnread != 0) {
                holder.unread.setVisibility(View.VISIBLE);
                holder.unread.setText(String.valueOf(item.TotalUnread));
            }else {
                holder.unread.setVisibility(View.GONE);
            }
            // Every field is reset on each bind, so recycled rows never show an earlier user's
            // date or message.
            if (!TextUtils.isEmpty(item.LastMessageDate)) {
                long num = AppUtils.parseCalendar(item.LastMessageDate).getTimeInMillis();
                String timeAgo = (String) android.text.format.DateUtils.getRelativeTimeSpanString(num);
                holder.date.setText(timeAgo);
            }else {
                holder.date.setText("");
            }

        }

        return convertView;
    }

    /**
     * Sorts the most recent LastMessageDate first. It returns 1 when the second item is newer, so
     * the first item moves after it.
     */
    class UserDateComparator implements Comparator {
        public UserDateComparator() {
        }

        @Override
        public int compare(Object o, Object o2) {
            return compareByLastMessageDate((AppUserMessaging) o, (AppUserMessaging) o2);
        }

        public int compareByLastMessageDate(AppUserMessaging item, AppUserMessaging another) {
            if (AppUtils.parseCalendar(another.LastMessageDate).after(AppUtils.parseCalendar(item.LastMessageDate))) {
                return 1;
            } else if (AppUtils.parseCalendar(another.LastMessageDate).before(AppUtils.parseCalendar(item.LastMessageDate))) {
                return -1;

            }
            return 0;
        }
    }


    enum ItemType {
        Header(0),
        Normal(1);

        public int code;

        ItemType(int code) {
            this.code = code;
        }
    }


    class UserViewHolder {
        TextView title;
        TextView subtitle;
        TextView date;
        ImageView image;
        TextView unread;
    }
}
