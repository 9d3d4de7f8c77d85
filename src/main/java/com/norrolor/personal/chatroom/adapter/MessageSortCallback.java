/*
 * Sort callback for MessageAdapter's SortedList: it orders messages newest first by CreateDate
 * using the adapter's shared DateTimeComparator, counts messages as the same item when
 * Message.equals holds, and reports the contents of every such pair as unchanged. The superclass
 * passes list changes on to the adapter given as adapter2.
 */
package com.norrolor.personal.chatroom.adapter;

import android.support.v7.widget.RecyclerView;

import com.norrolor.melritix.basemodule.personalmodel.Message;

class MessageSortCallback extends android.support.v7.widget.util.SortedListAdapterCallback<Message> {

    final MessageAdapter adapter;

    MessageSortCallback(MessageAdapter adapter, RecyclerView.Adapter adapter2) {
        super(adapter2);
        this.adapter = adapter;
    }

    public int compare(Message o1, Message o2) {

        return this.compareByCreateDesc(o1, o2);
    }

    public boolean areContentsTheSame(Message item1, Message item2) {
        return this.alwaysSameItem(item1, item2);
    }

    public boolean areItemsTheSame(Message oldItem, Message newItem) {
        return this.areMessagesEqual(oldItem, newItem);
    }

    /**
     * Negating the ascending comparison reverses it: o1 at 10:00 and o2 at 10:05 compare to -1,
     * which becomes 1, so the 10:05 message sorts first.
     */
    int compareByCreateDesc(Message message1, Message message2) {
        return -this.adapter.dateComparator.compare(message1.CreateDate, message2.CreateDate);
    }

    /**
     * Returning true means SortedList sends no change notification when it replaces an item with
     * an equal one.
     */
    boolean alwaysSameItem(Message message1, Message message2) {
        return true;
    }

    boolean areMessagesEqual(Message message1, Message message2) {
        return message1.equals(message2);
    }
}
