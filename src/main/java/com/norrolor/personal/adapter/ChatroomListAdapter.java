/*
 * Backs a chatroom list with its own chatrooms list, which getCount, getItem and getChatroomAt
 * read instead of ArrayAdapter's storage. addChatrooms merges incoming rooms without duplicates,
 * sorts the whole list newest first with ChatroomDateComparator and refreshes. getView binds a row
 * through a view holder: cover image, title, creator name, relative last-message time, counts, and
 * a cover click listener for logged-in users. Row 0 gets its own background and hides both counts.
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

import com.norrolor.android.ImagePicker;
import com.norrolor.melritix.basemodule.personalmodel.Chatroom;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.AppResources.Drawable2;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.NumberFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class ChatroomListAdapter extends ArrayAdapter {
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call, so it
     * only means something within that call.
     */
    ChatroomViewHolder viewHolder;
    Context context;
    ArrayList<Chatroom> chatrooms;
    /**
     * Static, so each new adapter replaces the navigator for all instances, and
     * ChatroomAvatarClickListener reaches it without needing an instance.
     */
    static ImagePicker navigator;

    @Override
    public Object getItem(int i) {
        return getChatroomAt(i);
    }

    public ChatroomListAdapter(Context context, ArrayList<Chatroom> chatrooms, ImagePicker navigator) {
        // Resource 0 and no list leave ArrayAdapter's own list empty; the overridden getCount and
        // getItem make chatrooms the data source.
        super(context, 0);
        this.context = context;
        this.chatrooms = chatrooms;
        // Assigning through this still sets the static field shared by every adapter.
        this.navigator = navigator;
    }

    @Override
    public int getCount() {
        return chatrooms.size();
    }

    public void addChatrooms(ArrayList<Chatroom> chatrooms) {
        for (Chatroom group : chatrooms
                ) {
            // Duplicates are judged by Chatroom.equals. Rooms added earlier in this same loop
            // count too, so a room repeated in the input is added once.
            if (!this.chatrooms.contains(group)) {
                this.chatrooms.add(group);
            }
        }
        // The whole merged list is sorted, not just the new rooms, so a newly added room may take
        // position 0 and get that row's special styling.
        Collections.sort(this.chatrooms, new ChatroomDateComparator());

        this.notifyDataSetChanged();
    }


    public Chatroom getChatroomAt(int position) {
        return chatrooms.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ChatroomViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(LayoutRes.list_item_chatroom, parent, false);
            viewHolder.cover = (ImageView) convertView.findViewById(IdRes.album_cover);
            viewHolder.mineBadge = (ImageView) convertView.findViewById(IdRes.album_mine);
            viewHolder.title = (TextView) convertView.findViewById(IdRes.title);
            viewHolder.date = (TextView) convertView.findViewById(IdRes.date);
            viewHolder.subtitle = (TextView) convertView.findViewById(IdRes.subtitle);
            viewHolder.msgCount = (TextView) convertView.findViewById(IdRes.msgCount);
            viewHolder.participantCount = (TextView) convertView.findViewById(IdRes.participantCount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatroomViewHolder) convertView.getTag();
        }

        // Both branches set a color, so a recycled view never keeps row 0's background.
        if (position == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(AppResources.Color2.background_card_view));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(AppResources.Color2.background_wall_background));
        }
        final Chatroom item = getChatroomAt(position);


        // The cover falls back in order: the room thumbnail, then the creator's image, then the
        // placeholder drawable.
        if (!TextUtils.isEmpty(item.ThumbnailUrl)) {
            ImageLoader.getInstance().displayImage(item.ThumbnailUrl, viewHolder.cover);
        } else if (item.Creator != null && !TextUtils.isEmpty(item.Creator.ImageUrl)) {
            ImageLoader.getInstance().displayImage(item.Creator.ImageUrl, viewHolder.cover);
        } else {
            viewHolder.cover.setImageResource(Drawable2.personal_ph_login);
        }

        if (TokenPrefs.hasUserAccessToken(getContext())) {
            // A new listener is made on each bind so that it carries this row's current position.
            viewHolder.cover.setOnClickListener(new ChatroomAvatarClickListener(this, position));
        }

        viewHolder.title.setText(item.Title);

        viewHolder.subtitle.setText(item.Creator != null ? item.Creator.getName() : "");

        viewHolder.mineBadge.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(item.LastMessageDate)) {
            long num = AppUtils.parseCalendar(item.LastMessageDate).getTimeInMillis();
            long currentDate = Calendar.getInstance().getTimeInMillis();
            // Seconds are the smallest unit, so spans under a minute read in seconds.
            String timeAgo = (String) android.text.format.DateUtils.getRelativeTimeSpanString(num, currentDate, android.text.format.DateUtils.SECOND_IN_MILLIS);
            viewHolder.date.setText(timeAgo);
        } else {
            // Clearing the text keeps a recycled row from showing another room's date.
            viewHolder.date.setText("");
        }
        // Counts are made visible on every bind before the row-0 check, because a recycled view
        // may still carry GONE from row 0.
        viewHolder.msgCount.setVisibility(View.VISIBLE);
        viewHolder.participantCount.setVisibility(View.VISIBLE);
        // The message count goes through NumberFormatter, while the participant count is shown as
        // a plain number.
        viewHolder.msgCount.setText(NumberFormatter.formatCount(item.TotalMessages, getContext()));
        viewHolder.participantCount.setText(String.valueOf(item.TotalParticipants));
        if (position == 0) {
            viewHolder.msgCount.setVisibility(View.GONE);
            viewHolder.participantCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ChatroomDateComparator implements Comparator {
        public ChatroomDateComparator() {
        }

        @Override
        public int compare(Object o, Object o2) {
            return compareByLastMessageDate((Chatroom) o, (Chatroom) o2);
        }

        /**
         * Sorts newest first. A chatroom with a null date, such as the official room, sorts before
         * every chatroom that has a date.
         */
        public int compareByLastMessageDate(Chatroom item, Chatroom another) {
            // Dates are parsed again on every comparison; two equal non-null dates fall through to
            // 0.
            if (another.LastMessageDate != null && item.LastMessageDate != null) {
                if (AppUtils.parseCalendar(another.LastMessageDate).after(AppUtils.parseCalendar(item.LastMessageDate))) {
                    return 1;
                } else if (AppUtils.parseCalendar(another.LastMessageDate).before(AppUtils.parseCalendar(item.LastMessageDate))) {
                    return -1;
                }
            } else if (item.LastMessageDate != null || another.LastMessageDate != null) {
                // Example: item has a null date and another has a date, so the result is -1 and
                // item sorts first.
                return item.LastMessageDate == null ? -1 : 1;
            }
            return 0;
        }


    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ChatroomViewHolder {
        ImageView cover;
        TextView title;
        TextView subtitle;
        TextView date;
        TextView msgCount;
        TextView participantCount;
        ImageView mineBadge;
    }
}
