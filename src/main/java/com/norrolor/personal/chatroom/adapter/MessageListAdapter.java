/*
 * An ArrayAdapter for list views that keeps messages in ascending date order. addMessages merges
 * new messages while skipping duplicates, re-sorts the whole list with CreateDateComparator and
 * redraws. getView reuses or creates a MessageView, binds the message and shows the date only on
 * the first row or after a time gap, without attaching any click listeners.
 */
package com.norrolor.personal.chatroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.chatroom.message.MessageView;
import com.norrolor.personal.helper.AppUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageListAdapter extends ArrayAdapter<Message> {

    /**
     * The same list object passed to the ArrayAdapter constructor, so changes made through it are
     * what getView and getCount see.
     */
    private List<Message> messages;

    public MessageListAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);

        this.messages = objects;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // convertView is assumed to be a MessageView created here on an earlier call.
        if (convertView == null) {
            view = new MessageView(getContext());
        } else {
            view = convertView;
        }

        ((MessageView) view).setMessage(getItem(position));

        if (position > 0) {
            ((MessageView) view).setDateTimeVisibility(((MessageView) view).exceedsTimeGap(getItem(position - 1)));
        } else {
            ((MessageView) view).setDateTimeVisibility(true);
        }

        return view;

    }

    /**
     * Matches on MessageId only and removes just the first match; messageId must not be null.
     */
    public void removeMessageById(String messageId) {
        for (int j = 0; j < getCount(); j++) {

            if (messageId.equals(getItem(j).MessageId)) {

                remove(getItem(j));
                notifyDataSetChanged();
                break;

            }
        }
    }

    /**
     * After sorting, the last item holds the latest date; an empty adapter returns an empty
     * string.
     */
    public String getLastCreateDate() {
        if (getCount() > 0) {
            return getItem(getCount() -1).getCreateDate();
        }
        return "";
    }

    public void addMessages(List<Message> messages) {
        for (Message message : messages) {
            // contains relies on Message.equals, so a message equal to one already held is
            // skipped.
            if (!this.messages.contains(message)) {
                this.messages.add(message);
            }
        }

        // Collections.sort is stable, so messages with the same date keep their relative order.
        Collections.sort(this.messages, new CreateDateComparator());

        notifyDataSetChanged();
    }

    class CreateDateComparator implements Comparator<Message> {

        public int compare(Message lhs, Message rhs) {

            return this.compareCreateDate(lhs, rhs);

        }

        int compareCreateDate(Message lhs, Message rhs) {

            // Each side uses its own CreateDate, or its CreatedDate when it has no CreateDate.
            // Example: lhs 10:00, rhs 10:05 gives -1, so lhs comes first.
            if (!TextUtils.isEmpty(lhs.CreateDate)) {
                // Equal dates fall through to 0, which leaves tied messages in the order they were
                // in.
                if (AppUtils.parseCalendar(dateOf(rhs)).after(AppUtils.parseCalendar(lhs.CreateDate))) {
                    return -1;
                } else
                    return AppUtils.parseCalendar(dateOf(rhs)).before(AppUtils.parseCalendar(lhs.CreateDate)) ? 1 : 0;
            } else {

                if (AppUtils.parseCalendar(dateOf(rhs)).after(AppUtils.parseCalendar(lhs.CreatedDate))) {
                    return -1;
                } else
                    return AppUtils.parseCalendar(dateOf(rhs)).before(AppUtils.parseCalendar(lhs.CreatedDate)) ? 1 : 0;
            }
        }

        private String dateOf(Message message) {
            return !TextUtils.isEmpty(message.CreateDate) ? message.CreateDate : message.CreatedDate;
        }
    }

    /**
     * Sets the same user on every message of the given list in place and returns that list; the
     * adapter's own contents are not touched.
     */
    public List<Message> assignUser(AppUser user, List<Message> messages) {
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).setUserModel(user);
        }

        return messages;
    }
}
