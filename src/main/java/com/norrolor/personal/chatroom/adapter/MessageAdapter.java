/*
 * Backs a RecyclerView of chat messages with a SortedList whose MessageSortCallback orders items
 * newest first by CreateDate and passes inserts, removes and moves on to this adapter, so callers
 * only add or remove messages. Each bind gives a MessageView its message, the shared attachment
 * and click listeners, a long-click listener for that row, and a flag that shows the date only on
 * the first row or after a time gap from the row above. The playing-voice state lives in
 * playingMessageId and in each message's voice-playing flag; setPlayingMessage and
 * clearPlayingMessage update both and then redraw every row.
 */
package com.norrolor.personal.chatroom.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.chatroom.listener.AttachmentListener;
import com.norrolor.personal.chatroom.listener.MessageActionListener;
import com.norrolor.personal.chatroom.message.MessageView;

import java.util.List;

import org.joda.time.DateTimeComparator;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Shared with MessageSortCallback, which reads it through its adapter field to compare
     * CreateDate values.
     */
    DateTimeComparator dateComparator = DateTimeComparator.getInstance();
    android.support.v7.util.SortedList<Message> messages = new android.support.v7.util.SortedList<>(Message.class, new MessageSortCallback(this, this));

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageView view = new MessageView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the list width and takes
        // its height from its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder vh, int position) {
        vh.messageView.setMessage(this.messages.get(position));
        vh.messageView.setAttachmentListener(this.attachmentListener);
        // The first row always shows its date; later rows show it only when exceedsTimeGap,
        // measured against the row above, reports a gap of more than five minutes.
        if (position > 0) {
            vh.messageView.setDateTimeVisibility(vh.messageView.exceedsTimeGap(this.messages.get(position - 1)));
        } else {
            vh.messageView.setDateTimeVisibility(true);
        }
        vh.messageView.setOnMessageClick(this.messageClickListener);
        // A new listener on each bind captures this position and looks the message up again at
        // long-press time.
        vh.messageView.setOnLongClickListener(new MessageLongClickListener(this, position));
    }

    public int getItemCount() {
        return this.messages.size();
    }

    private AttachmentListener attachmentListener;
    /**
     * Package-private so MessageLongClickListener can read it at long-press time; while it is
     * null, long presses do nothing.
     */
    MessageLongPressListener longClickListener;

    public static interface MessageLongPressListener {
        public void onMessageLongPress(Message message);
    }

    /**
     * Removes only the first match. A message that has a MessageId is matched on it alone, and
     * only messages without one fall back to ChatId. messageId must not be null, since equals is
     * called on it.
     */
    public void removeMessageById(String messageId) {
        for (int i = 0; i < this.messages.size(); i++) {
            if (!TextUtils.isEmpty(this.messages.get(i).getMessageId())) {
                if (messageId.equals(this.messages.get(i).MessageId)) {
                    // SortedList.remove finds the item through the sort callback and reports the
                    // removal to this adapter, so no explicit notify call is needed.
                    this.messages.remove(this.messages.get(i));
                    return;
                }
            } else if (!TextUtils.isEmpty(this.messages.get(i).ChatId) && messageId.equals(this.messages.get(i).getChatId())) {
                this.messages.remove(this.messages.get(i));
                return;
            }
        }
    }

    /**
     * Each add puts the message at its sorted position and reports the insertion at once; a
     * message that compares equal by date and is equal by Message.equals replaces the existing one
     * instead of being added twice.
     */
    public void addMessages(List<Message> messages) {
        for (Message message : messages) {
            this.messages.add(message);
        }
    }

    public void setAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    /**
     * Under the descending sort, index 0 holds the newest CreateDate; an empty list returns an
     * empty string.
     */
    public String getFirstCreateDate() {
        if (this.messages.size() > 0) {
            return this.messages.get(0).getCreateDate();
        }
        return "";
    }

    public MessageActionListener messageClickListener;

    public void setMessageClickListener(MessageActionListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    public void setLongClickListener(MessageLongPressListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private String playingMessageId = null;

    /**
     * Flags only the first message whose id matches, checking ChatId first when a message has one,
     * which is the reverse of the order removeMessageById uses. Other messages are not reset, and
     * clearPlayingMessage clears only the id recorded here, so clear the old playback before
     * setting a new one.
     */
    public void setPlayingMessage(String messageId) {
        this.playingMessageId = messageId;

        for (int i = 0; i < this.messages.size(); i++) {
            if (this.messages.get(i).getChatId() != null) {
                if (this.messages.get(i).getChatId().equals(messageId)) {
                    this.messages.get(i).setIsVoicePlaying(true);
                    break;
                }
            } else if (this.messages.get(i).getMessageId() != null && this.messages.get(i).getMessageId().equals(messageId)) {
                this.messages.get(i).setIsVoicePlaying(true);
                break;
            }
        }

        // A full redraw makes each bound MessageView start or stop its voice animation from the
        // updated flag.
        notifyDataSetChanged();
    }

    /**
     * When no message matches, playingMessageId stays set; the redraw runs even when nothing was
     * playing.
     */
    public void clearPlayingMessage() {

        if (this.playingMessageId != null) {

            for (int i = 0; i < this.messages.size(); i++) {

                if (this.messages.get(i).getChatId() != null) {
                    if (this.messages.get(i).getChatId().equals(this.playingMessageId)) {
                        this.messages.get(i).setIsVoicePlaying(false);
                        playingMessageId = null;
                        break;
                    }
                } else if (this.messages.get(i).getMessageId() != null && this.messages.get(i).getMessageId().equals(this.playingMessageId)) {
                    this.messages.get(i).setIsVoicePlaying(false);
                    playingMessageId = null;
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * The item view is the MessageView itself; the holder only keeps a typed reference to it.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        protected MessageView messageView;

        public MessageViewHolder(MessageView messageView) {
            super(messageView);
            this.messageView = messageView;
        }
    }
}
