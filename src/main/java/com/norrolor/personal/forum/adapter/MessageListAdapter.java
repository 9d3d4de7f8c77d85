/*
 * Shows a flat list of forum messages in which reply rows follow their parent. Each row gets one
 * of five comment view classes, chosen by its place in its run of replies. Pages are prepended,
 * and reply pages go after the parent's last existing reply. Removal by id also drops direct
 * replies. Views get the ForumCallback from setListener in their constructors, so it must be set
 * before views are created.
 */
package com.norrolor.personal.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.personal.forum.callback.ForumCallback;
import com.norrolor.personal.forum.commentview.BottomSubCommentView;
import com.norrolor.personal.forum.commentview.CommentView2;
import com.norrolor.personal.forum.commentview.MainSubCommentView;
import com.norrolor.personal.forum.commentview.SubCommentView;
import com.norrolor.personal.forum.commentview.TopSubCommentView;

import java.util.Iterator;
import java.util.List;

public class MessageListAdapter extends ArrayAdapter<MessageList> {
    /**
     * The same list object that is passed to ArrayAdapter, so edits here change what the adapter
     * shows.
     */
    private List<MessageList> messages;
    protected ForumCallback listener;

    public MessageListAdapter(Context context, int resource, List<MessageList> objects) {
        super(context, resource, objects);
        messages = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentView2 view;
        if (convertView == null) {
            if (getItemViewType(position) == 0)
                view = new CommentView2(getContext(), listener);
            else if(getItemViewType(position) == 1)
                view = new TopSubCommentView(getContext(), listener);
            else if(getItemViewType(position) ==2)
                view = new SubCommentView(getContext(), listener);
            else if(getItemViewType(position) ==3)
                view = new BottomSubCommentView(getContext(), listener);
            else
                view = new MainSubCommentView(getContext(),listener);
        } else {
            // A recycled view already matches the row's type, because the list reuses views per
            // getItemViewType.
            view = (CommentView2) convertView;
        }
        view.bind(getItem(position));

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 0 for a top-level row, 1 for the first reply of a run, 2 for a middle reply, 3
        // for the last reply, and 4 for a lone reply. For example, rows [top, r, r, top, r] give
        // 0, 1, 3, 0, 4.
        if (!getItem(position).isSubMessage()) //normal comment
            return 0;
        else if (position < 0 || position + 1 >= getCount())
            return getItem(position - 1).isSubMessage() || !getItem(position).isSubMessage() || position + 1 != getCount()
                    ? getItem(position).isSubMessage() && position + 1 == getCount() ? 3 : 0 : 4;
        else return getItem(position - 1).isSubMessage() || !getItem(position).isSubMessage()
                || getItem(position + 1).isSubMessage() ? !getItem(position - 1).isSubMessage() && getItem(position).isSubMessage() ? 1
                : getItem(position - 1).isSubMessage() && getItem(position).isSubMessage()
                && getItem(position + 1).isSubMessage() ? 2 : 3 : 4;
    }

    public void setListener(ForumCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    public String getLastCreateDate() {
        if (getCount() <= 0) return  "";
        return getItem(getCount() - 1).getCreateDate();
    }

    public void removeMessage(String messageId) {
        // The iterator allows removal while scanning. Only replies whose ParentMessageId equals
        // the id are removed along with the message.
        Iterator<MessageList> iterator = messages.listIterator();
        while (iterator.hasNext()) {
            MessageList message = iterator.next();
            if (message.getMessageId().equals(messageId)) {
                iterator.remove();
            } else if (message.getParentMessageId().equals(messageId)) {
                iterator.remove(); // remove replies
            }
        }

        notifyDataSetChanged();
    }

    public void prependMessages(List<MessageList> messageLists) {
        messages.addAll(0, messageLists);
        notifyDataSetChanged();
    }

    public boolean insertReplies(List<MessageList> messageDetails, String messageId) {
        // Tells the caller whether the page went to the end of the list, so it can scroll there.
        boolean reachedEnd = true;
        int j = 0;

        for (int i = 0; i < getCount(); i++) {
            if (!getItem(i).getMessageId().equals(messageId)) continue;

            // A parent at the end gets the page appended. A parent followed by its replies gets
            // the page after the last consecutive reply, so rows [A, a1, a2, B] with id A insert
            // at index 3, before B. Any other parent gets the page right after it.
            if (i + 1 >= getCount()) { // last item
                messages.addAll(messageDetails);
                reachedEnd = true;
            } else if (messageId.equals(getItem(i + 1).getParentMessageId())) { // exist child comment
                for (j = i + 1; j < getCount(); j++) { // go through the replies
                    if (messageId.equals(getItem(j).getParentMessageId())) {
                        if (j + 1 >= getCount()) {
                            messages.addAll(messageDetails);
                            reachedEnd = true;
                            break;
                        } else if (!getItem(j + 1).getParentMessageId().equals(messageId)) {
                            messages.addAll(j + 1, messageDetails);
                            reachedEnd = false;
                            break;
                        }
                    }
                }
            } else {
                messages.addAll(i + 1, messageDetails);
                reachedEnd = false;
            }
            // Stops at the first row with a matching id. If no row matches, nothing is inserted
            // and true is still returned.
            break;
        }

        notifyDataSetChanged();
        return reachedEnd;
    }

    public int countTopLevelMessages() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            if (!getItem(i).isSubMessage())
                count++;
        }

        return count;
    }
}
